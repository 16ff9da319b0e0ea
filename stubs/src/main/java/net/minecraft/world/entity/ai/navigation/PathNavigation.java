// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

/**
 * Moves the mob straight across toward its target (a point, or an entity followed where it is now) at the speed
 * modifier times the movement-speed attribute, in blocks per tick; done on arrival (within half a block of a point,
 * or when the boxes of mob and entity touch).
 */
public abstract class PathNavigation {
    protected final Mob mob;
    @Nullable private Entity targetEntity;
    private double targetX;
    private double targetZ;
    private double speedModifier;
    private boolean done = true;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        targetX = x;
        targetZ = z;
        speedModifier = speed;
        done = false;
        // Always true; the game's moveTo gives false when no path is found.
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        if (entity == null) {
            return false;
        }
        targetEntity = entity;
        speedModifier = speed;
        done = false;
        return true;
    }

    public boolean m_26571_() {
        return done;
    }

    public void m_26573_() {
        done = true;
        targetEntity = null;
    }

    public void tick() {
        if (done) {
            return;
        }
        double goalX = targetEntity != null ? targetEntity.m_20185_() : targetX;
        double goalZ = targetEntity != null ? targetEntity.m_20189_() : targetZ;
        double arrive = targetEntity != null ? (mob.m_20205_() + targetEntity.m_20205_()) / 2.0D : 0.5D;
        double dx = goalX - mob.m_20185_();
        double dz = goalZ - mob.m_20189_();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist <= arrive) {
            done = true;
            return;
        }
        AttributeInstance speedAttribute = mob.m_21051_(Attributes.f_22279_);
        double step = speedModifier * (speedAttribute != null ? speedAttribute.getValue() : 0.0D);
        if (step <= 0.0D) {
            return;
        }
        double move = Math.min(step, dist - arrive);
        // Y stays as it is and blocks are not checked, unlike the game's path following.
        mob.setPos(mob.m_20185_() + dx / dist * move, mob.m_20186_(), mob.m_20189_() + dz / dist * move);
        float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
        mob.m_146922_(yaw);
        mob.f_20883_ = yaw;
        if (move >= dist - arrive) {
            done = true;
        }
    }
}
