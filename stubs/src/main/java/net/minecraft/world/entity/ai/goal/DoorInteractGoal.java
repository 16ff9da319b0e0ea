// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

/** A goal about a wooden door next to the mob (within 1.5 blocks across, at its feet or head). */
public abstract class DoorInteractGoal extends Goal {
    public static final TagKey<Block> WOODEN_DOORS = TagKey.m_203882_(Registries.f_256747_, new ResourceLocation("minecraft", "wooden_doors"));
    protected final Mob mob;
    @Nullable protected BlockPos doorPos;
    protected boolean hasDoor;

    public DoorInteractGoal(Mob mob) {
        this.mob = mob;
    }

    public static boolean isWoodenDoor(Level level, BlockPos pos) {
        return level.m_8055_(pos).m_204336_(WOODEN_DOORS);
    }

    /**
     * Scans the blocks around the mob; Minecraft needs a horizontal collision and takes the door
     * from the current path.
     */
    public boolean m_8036_() {
        BlockPos feet = mob.m_20183_();
        doorPos = null;
        double best = Double.MAX_VALUE;
        for (int dy = 0; dy <= 1; dy++) {
            for (int dx = -1; dx <= 1; dx++) {
                for (int dz = -1; dz <= 1; dz++) {
                    BlockPos pos = new BlockPos(feet.m_123341_() + dx, feet.m_123342_() + dy, feet.m_123343_() + dz);
                    double ox = pos.m_123341_() + 0.5D - mob.m_20185_();
                    double oz = pos.m_123343_() + 0.5D - mob.m_20189_();
                    double dist = ox * ox + oz * oz;
                    if (dist <= 2.25D && dist < best && isWoodenDoor(mob.m_9236_(), pos)) {
                        best = dist;
                        doorPos = pos;
                    }
                }
            }
        }
        hasDoor = doorPos != null;
        return hasDoor;
    }

    /** The door is gone (broken) once its block is no longer a wooden door. */
    protected boolean isDoorGone() {
        return doorPos == null || !isWoodenDoor(mob.m_9236_(), doorPos);
    }
}
