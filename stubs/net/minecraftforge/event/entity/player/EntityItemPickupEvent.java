/* Stand-in for Forge 1.12.2's EntityItemPickupEvent: only what Intrinsic Backpack calls. */
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;

/** A player touches an item entity. Result DENY leaves it, ALLOW counts it as taken, DEFAULT lets the game pick it up. */
public class EntityItemPickupEvent extends PlayerEvent {

    private final EntityItem item;

    public EntityItemPickupEvent(EntityPlayer player, EntityItem item) {
        super(player);
        this.item = item;
    }

    public EntityItem getItem() {
        return item;
    }
}
