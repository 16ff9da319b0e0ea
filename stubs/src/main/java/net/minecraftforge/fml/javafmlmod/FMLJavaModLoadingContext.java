// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

public class FMLJavaModLoadingContext {
    public static FMLJavaModLoadingContext get() { return null; }
    public IEventBus getModEventBus() { return null; }
}
