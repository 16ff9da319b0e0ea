// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

import java.util.Optional;
import net.minecraft.resources.ResourceKey;

/** A value, with its registry key when it has one. */
public interface Holder<T> {
    Optional<ResourceKey<T>> m_203543_();

    /** A registered value with its key (the value may be null where only the key matters, e.g. a biome id). */
    record Reference<T>(ResourceKey<T> key, T value) implements Holder<T> {
        public Optional<ResourceKey<T>> m_203543_() {
            return Optional.of(key);
        }
    }
}
