// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.item.ItemStack;

public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    public ItemStack m_8020_(int slot) { return null; }
}
