// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.CrossbowAttackMob;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class CrossbowItem extends ProjectileWeaponItem {
    private static final String TAG_CHARGED = "Charged";
    private static final String TAG_CHARGED_PROJECTILES = "ChargedProjectiles";

    public CrossbowItem(Item.Properties properties) {
        super(properties);
    }

    public static void m_40884_(ItemStack stack, boolean charged) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null) {
            tag = new CompoundTag();
            stack.m_41751_(tag);
        }
        tag.putBoolean(TAG_CHARGED, charged);
    }

    public static boolean m_40932_(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.getBoolean(TAG_CHARGED);
    }

    /** Ticks to load (vanilla 25; Quick Charge is not in the stand-in). */
    public static int m_40939_(ItemStack stack) {
        return 25;
    }

    @Override
    public int getUseDuration(ItemStack stack) {
        return m_40939_(stack) + 3;
    }

    @Override
    public UseAnim getUseAnimation(ItemStack stack) {
        return UseAnim.CROSSBOW;
    }

    /** Loads an arrow when drawn for the whole charge duration, as vanilla. */
    @Override
    public void releaseUsing(ItemStack stack, Level level, LivingEntity entity, int timeLeft) {
        int ticksUsed = this.getUseDuration(stack) - timeLeft;
        float power = Math.min(1.0F, (float) ticksUsed / (float) m_40939_(stack));
        if (power >= 1.0F && !m_40932_(stack) && loadProjectile(entity, stack)) {
            m_40884_(stack, true);
        }
    }

    private static boolean loadProjectile(LivingEntity shooter, ItemStack crossbow) {
        if (shooter instanceof Mob mob && !mob.m_5886_((ProjectileWeaponItem) crossbow.m_41720_())) {
            return false;
        }
        // The ammo is a copy of the off-hand arrows or a new arrow, and nothing is used up;
        // vanilla takes the arrow from the shooter's ammo outside creative mode.
        ItemStack ammo = shooter.m_21206_().m_41720_() instanceof ArrowItem
                ? shooter.m_21206_().m_41777_() : new ItemStack(Items.f_42412_);
        ammo.m_41764_(1);
        CompoundTag tag = crossbow.m_41783_();
        if (tag == null) {
            tag = new CompoundTag();
            crossbow.m_41751_(tag);
        }
        ListTag projectiles = tag.contains(TAG_CHARGED_PROJECTILES)
                ? tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND) : new ListTag();
        projectiles.add(ammo.m_41739_(new CompoundTag()));
        tag.m_128365_(TAG_CHARGED_PROJECTILES, projectiles);
        return true;
    }

    private static List<ItemStack> getChargedProjectiles(ItemStack crossbow) {
        List<ItemStack> projectiles = new ArrayList<>();
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null && tag.contains(TAG_CHARGED_PROJECTILES)) {
            ListTag list = tag.m_128437_(TAG_CHARGED_PROJECTILES, Tag.TAG_COMPOUND);
            for (int i = 0; i < list.size(); i++) {
                projectiles.add(ItemStack.m_41712_(list.m_128728_(i)));
            }
        }
        return projectiles;
    }

    /**
     * Shoots the loaded arrows (side ones at -10 and 10 degrees): a crossbow mob with a target aims each through its
     * shootCrossbowProjectile, anyone else along the view; then the charge is cleared.
     */
    public static void performShooting(Level level, LivingEntity shooter, InteractionHand hand, ItemStack crossbow,
            float velocity, float inaccuracy) {
        List<ItemStack> projectiles = getChargedProjectiles(crossbow);
        for (int i = 0; i < projectiles.size() && i < 3; i++) {
            ItemStack ammo = projectiles.get(i);
            if (ammo.m_41619_()) {
                continue;
            }
            float angle = i == 0 ? 0.0F : (i == 1 ? -10.0F : 10.0F);
            ArrowItem arrowItem = (ArrowItem) (ammo.m_41720_() instanceof ArrowItem ? ammo.m_41720_() : Items.f_42412_);
            AbstractArrow arrow = arrowItem.createArrow(level, ammo, shooter);
            LivingEntity target = shooter instanceof Mob mob ? mob.m_5448_() : null;
            if (shooter instanceof CrossbowAttackMob crossbowMob && target != null) {
                crossbowMob.m_5811_(target, crossbow, arrow, angle);
            } else {
                // The side arrows turn about the world's vertical axis here, while vanilla turns
                // them about the shooter's up vector, which differs when it looks up or down.
                Vec3 view = shooter.getViewVector().m_82524_(angle * ((float) Math.PI / 180.0F));
                arrow.m_6686_(view.f_82479_, view.f_82480_, view.f_82481_, velocity, inaccuracy);
            }
            level.m_7967_(arrow);
        }
        CompoundTag tag = crossbow.m_41783_();
        if (tag != null) {
            tag.m_128473_(TAG_CHARGED_PROJECTILES);
        }
        // Unlike vanilla, the crossbow takes no durability damage and no arrow is marked as shot
        // from a crossbow.
        m_40884_(crossbow, false);
    }
}
