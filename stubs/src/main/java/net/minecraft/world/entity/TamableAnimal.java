// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
    private boolean tame;

    protected TamableAnimal(EntityType<? extends TamableAnimal> entityType, Level level) {
        super(entityType, level);
    }

    public boolean m_21824_() {
        // Always false: nothing here sets it, unlike Minecraft.
        return tame;
    }
}
