// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

/** Stores where the mob is told to look; on tick the mob turns (body and head) to face it at once. */
public class LookControl {
    protected final Mob mob;
    private double wantedX;
    private double wantedZ;
    private boolean lookAtRequested;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24946_(double x, double y, double z) {
        m_24950_(x, y, z, 10.0F, 40.0F);
    }

    /**
     * Ignores y and both step limits; Minecraft turns the head at most that far each tick.
     */
    public void m_24950_(double x, double y, double z, float deltaYaw, float deltaPitch) {
        wantedX = x;
        wantedZ = z;
        lookAtRequested = true;
    }

    public void m_24960_(Entity entity, float deltaYaw, float deltaPitch) {
        m_24950_(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), deltaYaw, deltaPitch);
    }

    public void tick() {
        if (!lookAtRequested) {
            return;
        }
        lookAtRequested = false;
        double dx = wantedX - mob.m_20185_();
        double dz = wantedZ - mob.m_20189_();
        if (dx * dx + dz * dz > 1.0E-6D) {
            float yaw = (float) (Math.atan2(dz, dx) * 180.0D / Math.PI) - 90.0F;
            mob.f_20885_ = yaw;
            mob.f_20883_ = yaw;
            mob.m_146922_(yaw);
        }
    }
}
