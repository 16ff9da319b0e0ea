// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.monster;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public interface CrossbowAttackMob extends RangedAttackMob {
    /** Aims the projectile at a third of the target's height, lifted by 0.2 per block of distance, and shoots it. */
    default void m_32322_(LivingEntity user, LivingEntity target, Projectile projectile, float angle, float velocity) {
        double dx = target.m_20185_() - user.m_20185_();
        double dz = target.m_20189_() - user.m_20189_();
        double distance = Math.sqrt(dx * dx + dz * dz);
        double dy = target.m_20227_(0.3333333333333333D) - projectile.m_20186_() + distance * 0.2F;
        // a multishot's side arrow turns about the vertical axis by its angle
        Vec3 aim = new Vec3(dx, dy, dz).m_82524_(angle * ((float) Math.PI / 180.0F));
        // No shoot sound plays here, unlike the game's method.
        projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, velocity,
                (float) (14 - user.m_9236_().m_46791_().m_19028_() * 4));
    }

    /** Fires the held crossbow's loaded arrow through shootCrossbowProjectile, then onCrossbowAttackPerformed. */
    default void m_32336_(LivingEntity user, float velocity) {
        InteractionHand hand = ProjectileUtil.getWeaponHoldingHand(user, item -> item instanceof CrossbowItem);
        ItemStack crossbow = user.m_21120_(hand);
        if (crossbow.m_41720_() instanceof CrossbowItem) {
            CrossbowItem.performShooting(user.m_9236_(), user, hand, crossbow, velocity,
                    (float) (14 - user.m_9236_().m_46791_().m_19028_() * 4));
        }
        this.m_5847_();
    }

    void m_5811_(LivingEntity target, ItemStack crossbow, Projectile projectile, float angle);
    void m_5847_();
    void m_6136_(boolean charging);
}
