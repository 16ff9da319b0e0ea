// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Goals by priority, as vanilla: a running goal stops when it can't continue or when a higher-priority goal needing
 * one of its flags starts; a free goal starts when its flags are free (or held by lower-priority goals) and it can be
 * used. Running goals tick every tick.
 */
public class GoalSelector {
    private final List<WrappedGoal> goals = new ArrayList<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void m_25352_(int priority, Goal goal) {
        // The same goal added twice runs twice here; the game keeps one.
        goals.add(new WrappedGoal(priority, goal));
    }

    public void tick() {
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running && !wrapped.goal.m_8045_()) {
                wrapped.stop();
            }
        }
        lockedFlags.entrySet().removeIf(entry -> !entry.getValue().running);
        for (WrappedGoal wrapped : goals) {
            if (!wrapped.running && canReplaceAll(wrapped) && wrapped.goal.m_8036_()) {
                for (Goal.Flag flag : wrapped.goal.getFlags()) {
                    WrappedGoal holder = lockedFlags.get(flag);
                    if (holder != null) {
                        holder.stop();
                    }
                    lockedFlags.put(flag, wrapped);
                }
                wrapped.running = true;
                wrapped.goal.m_8056_();
            }
        }
        for (WrappedGoal wrapped : goals) {
            if (wrapped.running) {
                wrapped.goal.m_8037_();
            }
        }
    }

    private boolean canReplaceAll(WrappedGoal candidate) {
        for (Goal.Flag flag : candidate.goal.getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && !(holder.goal.isInterruptable() && candidate.priority < holder.priority)) {
                return false;
            }
        }
        return true;
    }

    private static final class WrappedGoal {
        final int priority;
        final Goal goal;
        boolean running;

        WrappedGoal(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }

        void stop() {
            if (running) {
                running = false;
                goal.m_8041_();
            }
        }
    }
}
