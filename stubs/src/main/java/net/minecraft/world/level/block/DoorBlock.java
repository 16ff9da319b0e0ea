// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/** A door, kept as one block; wooden doors open by hand and zombies can break them. */
public class DoorBlock extends Block {
    private final boolean openByHand;

    public DoorBlock(boolean openByHand) {
        this.openByHand = openByHand;
    }

    public boolean canOpenByHand() {
        return openByHand;
    }

    public static boolean isWoodenDoor(BlockState state) {
        return state.m_60734_() instanceof DoorBlock door && door.openByHand;
    }

    public static boolean isWoodenDoor(Level level, BlockPos pos) {
        return isWoodenDoor(level.m_8055_(pos));
    }
}
