// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class IronGolem extends AbstractGolem {
    public IronGolem(EntityType<? extends IronGolem> entityType, Level level) {
        super(entityType, level);
    }
}
