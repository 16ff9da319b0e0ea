// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;

/** The synced values of one entity, keyed by the ids handed out per entity class. */
public class SynchedEntityData {
    private static final Map<Class<? extends Entity>, Integer> ID_POOL = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) {
        this.entity = entity;
    }

    /** Next free id of the class: one after the last id given to it or to its nearest superclass with ids. */
    public static <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> entityClass, EntityDataSerializer<T> serializer) {
        synchronized (ID_POOL) {
            int id;
            if (ID_POOL.containsKey(entityClass)) {
                id = ID_POOL.get(entityClass) + 1;
            } else {
                id = 0;
                Class<?> c = entityClass;
                while (c != Entity.class && c != null) {
                    c = c.getSuperclass();
                    if (ID_POOL.containsKey(c)) {
                        id = ID_POOL.get(c) + 1;
                        break;
                    }
                }
            }
            // Vanilla throws past id 254; there is no limit here.
            ID_POOL.put(entityClass, id);
            return new EntityDataAccessor<>(id, serializer);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Unknown data id " + key.getId() + " for " + entity.getClass().getName());
        }
        return (T) values.get(key.getId());
    }

    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) {
            throw new IllegalArgumentException("Duplicate id value for " + key.getId() + " in " + entity.getClass().getName());
        }
        values.put(key.getId(), value);
    }

    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        // Never calls onSyncedDataUpdated, which vanilla does when the value changes.
        values.put(key.getId(), key.getSerializer().copy(value));
    }
}
