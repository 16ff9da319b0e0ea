// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.player;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public void m_6596_() { }
    public int m_6643_() { return 0; }
    public ItemStack m_8020_(int slot) { return null; }
}
