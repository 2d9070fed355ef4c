/* Stand-in for Minecraft 1.12.2's EntityPlayerMP (the server's player): only what Intrinsic Backpack calls, plus the stand-in's links to its client. */
package net.minecraft.entity.player;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.inventory.GuiContainer;
import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.network.IGuiHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityPlayerMP extends EntityPlayer {

    private static final Logger LOG = LogManager.getLogger("StandIn");

    public NetHandlerPlayServer field_71135_a;
    /** Stand-in: the server the player is on. */
    public final MinecraftServer server;
    /** Stand-in: the client's player of the same person; null for a player with no client. */
    public EntityPlayer clientCopy;
    /** Stand-in: the permission level; func_70003_b(level, command) answers permissionLevel >= level. */
    public int permissionLevel;
    /** Stand-in: set once the player has disconnected. */
    public boolean disconnected;
    private int windowId;

    public EntityPlayerMP(MinecraftServer server, WorldServer world, String name) {
        super(world, name);
        this.server = server;
        this.field_71135_a = new NetHandlerPlayServer(this);
        this.field_71069_bz.viewer = this;
    }

    public WorldServer func_71121_q() {
        return (WorldServer) field_70170_p;
    }

    /** Has disconnected. */
    public boolean func_193105_t() {
        return disconnected;
    }

    @Override
    public boolean func_70003_b(int level, String command) {
        return permissionLevel >= level;
    }

    /** Closes the open container on the server (its func_75134_a runs), as the game does. */
    @Override
    public void func_71053_j() {
        field_71070_bA.func_75134_a(this);
        super.func_71053_j();
    }

    /** Sends the cursor stack: a copy becomes the client's cursor. */
    public void func_71113_k() {
        if (clientCopy != null) {
            clientCopy.field_71071_by.func_70437_b(field_71071_by.func_70445_o().func_77946_l());
        }
    }

    /** Sends a whole container (and the cursor stack) to the client, when the client shows the same window. */
    public void func_71110_a(Container container, List<ItemStack> stacks) {
        for (int slot = 0; slot < stacks.size(); slot++) {
            sendSlotToClient(container, slot, stacks.get(slot));
        }
        func_71113_k();
    }

    /** Stand-in: puts a copy of stack into the client's open container when its window id matches. */
    public void sendSlotToClient(Container container, int slot, ItemStack stack) {
        if (clientCopy == null || clientCopy.field_71070_bA.field_75152_c != container.field_75152_c) {
            return;
        }
        Container shown = clientCopy.field_71070_bA;
        if (slot < 0 || slot >= shown.field_75151_b.size()) {
            LOG.warn("Slot {} of window {} is not on {}'s client; its {} was not shown", slot,
                    container.field_75152_c, func_70005_c_(), stack);
            return;
        }
        shown.func_75141_a(slot, stack.func_77946_l());
    }

    /**
     * Forge: the mod's gui handler gives the server container, which gets the next window id
     * (1..100) and becomes the open container; the client is shown the handler's screen with the same
     * window id, then the container's contents are sent.
     */
    @Override
    public void openGui(Object mod, int modGuiId, World world, int x, int y, int z) {
        IGuiHandler handler = NetworkRegistry.INSTANCE.guiHandlerFor(mod);
        if (handler == null) {
            LOG.warn("No gui handler for {}; gui {} was not opened", mod, modGuiId);
            return;
        }
        Object element = handler.getServerGuiElement(modGuiId, this, world, x, y, z);
        if (!(element instanceof Container)) {
            return;
        }
        Container container = (Container) element;
        windowId = windowId % 100 + 1;
        func_71053_j();
        container.field_75152_c = windowId;
        container.viewer = this;
        field_71070_bA = container;
        if (clientCopy != null) {
            Object screen = handler.getClientGuiElement(modGuiId, clientCopy, clientCopy.field_70170_p, x, y, z);
            if (screen instanceof GuiScreen) {
                Minecraft.func_71410_x().func_147108_a((GuiScreen) screen);
            }
            if (screen instanceof GuiContainer) {
                ((GuiContainer) screen).field_147002_h.field_75152_c = windowId;
            }
        }
        func_71110_a(container, container.func_75138_a());
        container.func_75142_b();
    }
}
