// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void setItem(int slot, ItemStack stack);

    void m_6596_();

    default int getMaxStackSize() {
        return 64;
    }

    default void m_5856_(Player player) { }

    default void m_5785_(Player player) { }
}
