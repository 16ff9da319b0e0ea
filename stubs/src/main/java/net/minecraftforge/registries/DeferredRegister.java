// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import java.util.function.Supplier;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) { return null; }
    public void register(IEventBus bus) { }
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) { return null; }
}
