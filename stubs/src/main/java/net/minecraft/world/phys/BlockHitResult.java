// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockHitResult extends HitResult {
    private final BlockPos blockPos;
    private final boolean miss;

    /** A BLOCK hit on the given face of the block at pos. */
    public BlockHitResult(Vec3 location, Direction direction, BlockPos pos, boolean inside) {
        this(false, location, pos);
    }

    private BlockHitResult(boolean miss, Vec3 location, BlockPos pos) {
        super(location);
        this.miss = miss;
        this.blockPos = pos;
    }

    /** A MISS ending at location (usually the end of the ray). */
    public static BlockHitResult miss(Vec3 location, Direction direction, BlockPos pos) {
        return new BlockHitResult(true, location, pos);
    }

    public HitResult.Type m_6662_() {
        return miss ? HitResult.Type.MISS : HitResult.Type.BLOCK;
    }

    public BlockPos m_82425_() {
        return blockPos;
    }
}
