// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal.target;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

/** A goal that picks the mob's target; it keeps it while it can be attacked and is within follow range. */
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    protected final boolean mustSee;
    @Nullable protected LivingEntity targetMob;
    protected int unseenMemoryTicks = 60;
    private int unseenTicks;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
        this.mustSee = mustSee;
    }

    protected double getFollowDistance() {
        AttributeInstance followRange = f_26135_.m_21051_(Attributes.f_22277_);
        return followRange != null ? followRange.getValue() : 16.0D;
    }

    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) {
            target = targetMob;
        }
        // Unlike the game, a target on the mob's team or an invulnerable player is kept.
        if (target == null || !f_26135_.canAttack(target)) {
            return false;
        }
        double range = getFollowDistance();
        if (f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        if (mustSee) {
            if (f_26135_.m_142582_(target)) {
                unseenTicks = 0;
            } else if (++unseenTicks > unseenMemoryTicks) {
                return false;
            }
        }
        f_26135_.m_6710_(target);
        return true;
    }

    public void m_8056_() {
        unseenTicks = 0;
    }

    public void m_8041_() {
        f_26135_.m_6710_(null);
        targetMob = null;
    }

    /** Whether the target may be taken: alive, attackable, within follow range and (when asked) in sight. */
    protected boolean canAttack(@Nullable LivingEntity target, boolean checkSight) {
        if (target == null || target == f_26135_ || !target.m_6084_() || !f_26135_.canAttack(target)) {
            return false;
        }
        double range = getFollowDistance();
        if (f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        return !checkSight || f_26135_.m_142582_(target);
    }
}
