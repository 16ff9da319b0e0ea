// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.network.syncher;

/** The key of one synced value of an entity class: an id unique within the class hierarchy. */
public class EntityDataAccessor<T> {
    /**
     * Equal only by identity; vanilla compares ids.
     */
    private final int id;
    private final EntityDataSerializer<T> serializer;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public int getId() {
        return id;
    }

    public EntityDataSerializer<T> getSerializer() {
        return serializer;
    }
}
