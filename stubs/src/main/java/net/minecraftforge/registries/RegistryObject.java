// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;

public final class RegistryObject<T> implements Supplier<T> {
    public T get() { return null; }
}
