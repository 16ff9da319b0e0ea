// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import net.minecraft.world.entity.Entity;

public interface LevelWriter {
    boolean m_7967_(Entity entity);
}
