// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class GroundPathNavigation extends PathNavigation {
    public GroundPathNavigation(Mob mob, Level level) {
        super(mob, level);
    }

    /**
     * The flag is ignored; the game's navigation then paths through doors.
     */
    public void m_26477_(boolean canOpenDoors) {
    }
}
