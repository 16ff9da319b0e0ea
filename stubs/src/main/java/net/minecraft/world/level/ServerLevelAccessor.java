// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public interface ServerLevelAccessor extends LevelAccessor {
    default void m_47205_(Entity entity) {
        m_7967_(entity);
    }

    ServerLevel m_6018_();
}
