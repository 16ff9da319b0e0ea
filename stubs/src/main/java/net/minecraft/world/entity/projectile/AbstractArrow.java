// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    /** Ticks an arrow lives at most (vanilla's despawn time of a stuck arrow). */
    private static final int MAX_LIFE = 1200;

    private double baseDamage = 2.0D;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, Level level) {
        super(entityType, level);
    }

    /** An arrow owned by the shooter, at its eye (0.1 below, as vanilla). */
    protected AbstractArrow(EntityType<? extends AbstractArrow> entityType, LivingEntity shooter, Level level) {
        this(entityType, level);
        this.m_7678_(shooter.m_20185_(), shooter.m_20188_() - 0.1D, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        this.setOwner(shooter);
    }

    public void m_36781_(double damage) {
        this.baseDamage = damage;
    }

    public double getBaseDamage() {
        return this.baseDamage;
    }

    /**
     * Flies one step along its motion: hurts the first living entity on the way (not its owner) and is removed,
     * or is removed on a block; else moves on with vanilla's drag (0.99) and gravity (0.05). Gone after MAX_LIFE ticks.
     */
    @Override
    public void tick() {
        super.tick();
        Vec3 from = this.m_20182_();
        Vec3 motion = this.m_20184_();
        Vec3 to = from.m_82549_(motion);
        BlockHitResult blockHit = this.m_9236_().m_45547_(
                new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        boolean hitBlock = blockHit.m_6662_() != HitResult.Type.MISS;
        if (hitBlock) {
            to = blockHit.getLocation();
        }
        LivingEntity target = this.findHitEntity(from, to);
        if (target != null) {
            this.onHitEntity(target, motion);
            this.m_146870_();
            return;
        }
        this.setPos(to.f_82479_, to.f_82480_, to.f_82481_);
        // A block hit removes the arrow here, unlike vanilla, where it sticks in the block and
        // only then counts toward its 1200-tick despawn.
        if (hitBlock || ++this.life >= MAX_LIFE) {
            this.m_146870_();
            return;
        }
        this.m_20334_(motion.f_82479_ * 0.99D, motion.f_82480_ * 0.99D - 0.05D, motion.f_82481_ * 0.99D);
    }

    /** The nearest living entity (alive, not the owner, not a spectator) whose box, grown by 0.3, the segment crosses. */
    @Nullable
    private LivingEntity findHitEntity(Vec3 from, Vec3 to) {
        Entity owner = this.m_19749_();
        LivingEntity nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (LivingEntity candidate : this.m_9236_().m_6443_(LivingEntity.class,
                this.m_20191_().expandTowards(to.m_82546_(from)).m_82400_(1.0D),
                entity -> entity != owner && entity.m_6084_() && !entity.m_5833_())) {
            Optional<Vec3> hit = candidate.m_20191_().m_82400_(0.3D).clip(from, to);
            if (hit.isPresent() && from.distanceToSqr(hit.get()) < nearestDistance) {
                nearestDistance = from.distanceToSqr(hit.get());
                nearest = candidate;
            }
        }
        return nearest;
    }

    /** Damage = ceil(speed x base damage), from the arrow on behalf of its owner, as vanilla (without crits). */
    protected void onHitEntity(LivingEntity target, Vec3 motion) {
        int damage = (int) Math.ceil(Math.min(motion.length() * this.baseDamage, Integer.MAX_VALUE));
        Entity owner = this.m_19749_();
        target.m_6469_(this.damageSources().arrow(this, owner == null ? this : owner), (float) damage);
    }

    @Override
    public void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        if (tag.contains("damage")) {
            this.baseDamage = tag.getDouble("damage");
        }
        this.life = tag.m_128451_("life");
    }

    @Override
    public void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.putDouble("damage", this.baseDamage);
        tag.m_128405_("life", this.life);
    }
}
