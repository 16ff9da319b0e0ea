// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

/** Stores the strafe input it is told (movement itself is the navigation's). */
public class MoveControl {
    private float strafeForwards;
    private boolean strafing;

    public MoveControl(Mob mob) {
    }

    /**
     * Ignores strafe, and tick does nothing; Minecraft's moves the mob.
     */
    public void m_24988_(float forward, float strafe) {
        this.strafeForwards = forward;
        this.strafing = true;
    }

    public float getStrafeForwards() {
        return strafeForwards;
    }

    public boolean isStrafing() {
        return strafing;
    }

    public void tick() {
    }
}
