/* Stand-in for Minecraft 1.12.2's EntityPlayerSP (the client's player): only what Intrinsic Backpack and the stand-in game use. */
package net.minecraft.client.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayerSP extends EntityPlayer {

    /** Stand-in: the same person on the server, who receives what this client sends. */
    public final EntityPlayerMP serverSide;

    public EntityPlayerSP(World world, String name, EntityPlayerMP serverSide) {
        super(world, name);
        this.serverSide = serverSide;
    }

    /** Closes the container on the server, then the client's copy and the screen, as the game does. */
    @Override
    public void func_71053_j() {
        if (serverSide != null) {
            serverSide.func_71053_j();
        }
        // the client forgets its cursor stack; the server has already dealt with the real one
        field_71071_by.func_70437_b(ItemStack.field_190927_a);
        field_71070_bA.func_75134_a(this);
        super.func_71053_j();
        Minecraft.func_71410_x().func_147108_a(null);
    }
}
