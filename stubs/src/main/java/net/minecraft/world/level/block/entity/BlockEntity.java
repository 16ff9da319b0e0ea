// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.world.level.block.state.BlockState;

public abstract class BlockEntity {
    public BlockState m_58900_() { return null; }
    public void m_6596_() { }
}
