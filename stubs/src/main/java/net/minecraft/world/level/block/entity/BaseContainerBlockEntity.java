// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.level.block.state.BlockState;

public abstract class BaseContainerBlockEntity extends BlockEntity implements Container {
    protected BaseContainerBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }
}
