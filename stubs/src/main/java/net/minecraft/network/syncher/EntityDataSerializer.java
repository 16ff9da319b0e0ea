// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.network.syncher;

/** The kind of a synced value (no networking here: it only copies values). */
public interface EntityDataSerializer<T> {
    default T copy(T value) {
        return value;
    }
}
