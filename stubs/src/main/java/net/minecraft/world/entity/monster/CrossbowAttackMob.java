// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;

public interface CrossbowAttackMob extends RangedAttackMob {
    default void m_32322_(LivingEntity user, LivingEntity target, Projectile projectile, float angle, float velocity) { }
    default void m_32336_(LivingEntity user, float velocity) { }
    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle);
    void m_5847_();
    void m_6136_(boolean charging);
}
