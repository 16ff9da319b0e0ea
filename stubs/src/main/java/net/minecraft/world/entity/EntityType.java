// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.entity;

import javax.annotation.Nullable;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = null;
    @Nullable public T m_20615_(Level level) { return null; }

    public static class Builder<T extends Entity> {
        public EntityType.Builder<T> m_20699_(float width, float height) { return null; }
        public static <T extends Entity> EntityType.Builder<T> m_20704_(EntityType.EntityFactory<T> factory, MobCategory category) { return null; }
        public EntityType<T> m_20712_(String id) { return null; }
    }

    public static interface EntityFactory<T extends Entity> {
        T m_20721_(EntityType<T> entityType, Level level);
    }
}
