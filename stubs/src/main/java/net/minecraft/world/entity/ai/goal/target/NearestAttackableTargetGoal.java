// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

/** Every so often (1 in randomInterval ticks) targets the nearest entity of the class in follow range, in sight and passing the predicate. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    @Nullable private final Predicate<LivingEntity> targetPredicate;
    @Nullable protected LivingEntity target;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee, boolean mustReach, @Nullable Predicate<LivingEntity> targetPredicate) {
        // The mustReach argument is dropped, so no path check is made, unlike vanilla, where it
        // requires a target that can be reached by path.
        super(mob, mustSee);
        this.targetType = targetType;
        this.randomInterval = randomInterval;
        this.targetPredicate = targetPredicate;
        m_7021_(EnumSet.of(Goal.Flag.TARGET));
    }

    public boolean m_8036_() {
        if (randomInterval > 0 && f_26135_.m_217043_().m_188503_(randomInterval) != 0) {
            return false;
        }
        findTarget();
        return target != null;
    }

    protected void findTarget() {
        double range = getFollowDistance();
        target = null;
        double best = Double.MAX_VALUE;
        for (T candidate : f_26135_.m_9236_().m_6443_(targetType, f_26135_.m_20191_().m_82377_(range, 4.0D, range), e -> true)) {
            if ((targetPredicate == null || targetPredicate.test(candidate)) && canAttack(candidate, true)) {
                double dist = f_26135_.m_20280_(candidate);
                if (dist < best) {
                    best = dist;
                    target = candidate;
                }
            }
        }
    }

    public void m_8056_() {
        f_26135_.m_6710_(target);
        super.m_8056_();
    }
}
