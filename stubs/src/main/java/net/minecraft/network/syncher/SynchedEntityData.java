// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;

public class SynchedEntityData {
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> entityClass, EntityDataSerializer<T> serializer) { return null; }
    public <T> T m_135370_(EntityDataAccessor<T> key) { return null; }
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) { }
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) { }
}
