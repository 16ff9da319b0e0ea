// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

/** Breaks a wooden door next to the mob: counts break ticks and removes the door (both halves) at 240. */
public class BreakDoorGoal extends DoorInteractGoal {
    public static final int DOOR_BREAK_TIME = 240;
    private final Predicate<Difficulty> validDifficulties;
    protected int breakTime;

    public BreakDoorGoal(Mob mob, Predicate<Difficulty> validDifficulties) {
        super(mob);
        this.validDifficulties = validDifficulties;
    }

    public boolean m_8036_() {
        // Unlike Minecraft, which also requires the mob-griefing rule and a closed door, only the
        // door's presence and the difficulty are checked.
        return super.m_8036_() && validDifficulties.test(mob.m_9236_().m_46791_());
    }

    public void m_8056_() {
        breakTime = 0;
    }

    public boolean m_8045_() {
        if (breakTime > DOOR_BREAK_TIME || isDoorGone()) {
            return false;
        }
        double ox = doorPos.m_123341_() + 0.5D - mob.m_20185_();
        double oz = doorPos.m_123343_() + 0.5D - mob.m_20189_();
        return ox * ox + oz * oz <= 4.0D && validDifficulties.test(mob.m_9236_().m_46791_());
    }

    public void m_8037_() {
        // Only the arm swing remains; Minecraft also plays a door-hit sound here and shows growing
        // crack progress.
        if (mob.m_217043_().m_188503_(20) == 0) {
            mob.m_6674_(InteractionHand.MAIN_HAND);
        }
        breakTime++;
        if (breakTime == DOOR_BREAK_TIME && !isDoorGone()) {
            Level level = mob.m_9236_();
            BlockPos above = new BlockPos(doorPos.m_123341_(), doorPos.m_123342_() + 1, doorPos.m_123343_());
            BlockPos below = new BlockPos(doorPos.m_123341_(), doorPos.m_123342_() - 1, doorPos.m_123343_());
            for (BlockPos half : new BlockPos[] {above, below}) {
                if (level.m_8055_(half).m_60734_() == level.m_8055_(doorPos).m_60734_()) {
                    level.removeBlock(half, false);
                }
            }
            level.removeBlock(doorPos, false);
        }
    }
}
