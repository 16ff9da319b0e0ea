// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
    }
    /**
     * Never starts; the game's goal starts when a nearby entity is found.
     */
    public boolean m_8036_() { return false; }
}
