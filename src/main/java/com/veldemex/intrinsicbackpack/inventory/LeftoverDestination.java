package com.veldemex.intrinsicbackpack.inventory;

/**
 * Where the items that did not fit go: into the player's inventory when the player is alive
 * and still connected, otherwise onto the ground.
 */
public enum LeftoverDestination {
    PLAYER_INVENTORY,
    GROUND;

    public static LeftoverDestination decide(boolean removerIsALivePlayer,
                                             boolean removerHasDisconnected) {
        // Both must hold, so a live player who has disconnected still gets GROUND.
        return removerIsALivePlayer && !removerHasDisconnected ? PLAYER_INVENTORY : GROUND;
    }
}
