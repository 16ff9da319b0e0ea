// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public interface BlockGetter {
    /**
     * Marches along the segment in steps of 1/20 block: the first non-air block reached is a BLOCK hit (on the face
     * it was entered through), else a MISS at the end.
     */
    default BlockHitResult m_45547_(ClipContext context) {
        Vec3 from = context.getFrom();
        Vec3 to = context.getTo();
        double dx = to.f_82479_ - from.f_82479_;
        double dy = to.f_82480_ - from.f_82480_;
        double dz = to.f_82481_ - from.f_82481_;
        double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
        int steps = Math.max(1, (int) Math.ceil(length * 20.0D));
        int lastX = Integer.MIN_VALUE;
        int lastY = Integer.MIN_VALUE;
        int lastZ = Integer.MIN_VALUE;
        for (int i = 0; i <= steps; i++) {
            double t = (double) i / steps;
            double px = from.f_82479_ + dx * t;
            double py = from.f_82480_ + dy * t;
            double pz = from.f_82481_ + dz * t;
            int bx = (int) Math.floor(px);
            int by = (int) Math.floor(py);
            int bz = (int) Math.floor(pz);
            if (bx == lastX && by == lastY && bz == lastZ) {
                continue;
            }
            BlockPos pos = new BlockPos(bx, by, bz);
            // Sampling every 1/20 block can miss corners, any non-air block counts as a full cube,
            // and the block and fluid modes are ignored; vanilla walks each crossed block and
            // tests its shape.
            if (!m_8055_(pos).isAir()) {
                Direction face = i == 0 || lastX == Integer.MIN_VALUE
                        ? Direction.getNearest(-dx, -dy, -dz)
                        : Direction.getNearest(lastX - bx, lastY - by, lastZ - bz);
                return new BlockHitResult(new Vec3(px, py, pz), face, pos, i == 0);
            }
            lastX = bx;
            lastY = by;
            lastZ = bz;
        }
        return BlockHitResult.miss(to, Direction.getNearest(dx, dy, dz), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    @Nullable BlockEntity m_7702_(BlockPos pos);

    BlockState m_8055_(BlockPos pos);
}
