// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import javax.annotation.Nullable;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Projectile extends Entity {
    @Nullable private UUID ownerUUID;
    @Nullable private Entity cachedOwner;

    protected Projectile(EntityType<? extends Projectile> entityType, Level level) {
        super(entityType, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.cachedOwner = owner;
        this.ownerUUID = owner == null ? null : owner.m_20148_();
    }

    /** The shooter; after a load, found again by its UUID among the level's entities. */
    @Nullable public Entity m_19749_() {
        if (this.cachedOwner == null && this.ownerUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            for (Entity entity : serverLevel.m_8583_()) {
                if (this.ownerUUID.equals(entity.m_20148_())) {
                    this.cachedOwner = entity;
                    break;
                }
            }
        }
        return this.cachedOwner;
    }

    /** Launches along (x, y, z) with the given speed; spread from the level's random, as vanilla. */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        // A direction shorter than 1.0E-4 leaves the motion unchanged here; vanilla normalizes it
        // to zero and still applies the spread.
        if (length < 1.0E-4D) {
            return;
        }
        RandomSource random = this.m_9236_().f_46441_;
        double spread = 0.0172275D * inaccuracy;
        double dx = (x / length + spread * (random.m_188500_() - random.m_188500_())) * velocity;
        double dy = (y / length + spread * (random.m_188500_() - random.m_188500_())) * velocity;
        double dz = (z / length + spread * (random.m_188500_() - random.m_188500_())) * velocity;
        // Only the motion is set; vanilla also turns yaw and pitch to match it.
        this.m_20334_(dx, dy, dz);
    }

    public void m_7378_(CompoundTag tag) {
        if (tag.m_128403_("Owner")) {
            this.ownerUUID = tag.m_128342_("Owner");
            this.cachedOwner = null;
        }
    }

    public void m_7380_(CompoundTag tag) {
        if (this.ownerUUID != null) {
            tag.m_128362_("Owner", this.ownerUUID);
        }
    }
}
