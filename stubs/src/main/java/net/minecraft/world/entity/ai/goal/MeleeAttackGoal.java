// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;

public class MeleeAttackGoal extends Goal {
    protected final PathfinderMob f_25540_ = null;
    public MeleeAttackGoal(PathfinderMob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
    }
    protected int m_25566_() { return 0; }
    protected double m_6639_(LivingEntity target) { return 0.0D; }
    protected void m_6739_(LivingEntity target, double distToTargetSqr) { }
    public boolean m_8036_() { return false; }
    public void m_8037_() { }
    public void m_8041_() { }
    public boolean m_8045_() { return false; }
    public void m_8056_() { }
}
