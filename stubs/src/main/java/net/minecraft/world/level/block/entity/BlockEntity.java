// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** Data kept at a block's position; the level sets itself with setLevel when it places the block. */
public abstract class BlockEntity {
    protected final BlockPos worldPosition;
    private final BlockState blockState;
    @Nullable protected Level level;

    protected BlockEntity(BlockPos pos, BlockState state) {
        this.worldPosition = pos.m_7949_();
        this.blockState = state;
    }

    public BlockState m_58900_() {
        return blockState;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    /** Marks the data as changed (nothing is saved in the stand-in). */
    public void m_6596_() {
    }

    /**
     * Does nothing here; Minecraft marks the block entity removed.
     */
    public void setRemoved() {
    }
}
