// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BlockBehaviour;

public class BlockState extends BlockBehaviour.BlockStateBase {
    public BlockState(Block block) {
        super(block);
    }
}
