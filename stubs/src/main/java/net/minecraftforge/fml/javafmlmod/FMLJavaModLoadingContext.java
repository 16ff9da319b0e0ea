// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.eventbus.api.IEventBus;

/** Gives the mod being constructed its mod event bus (set by the loader). */
public class FMLJavaModLoadingContext {
    private static final FMLJavaModLoadingContext INSTANCE = new FMLJavaModLoadingContext();

    private IEventBus modEventBus;

    public static FMLJavaModLoadingContext get() {
        return INSTANCE;
    }

    public IEventBus getModEventBus() {
        if (modEventBus == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return modEventBus;
    }

    /**
     * Set by hand here; Forge gives each mod its own bus.
     */
    public void setModEventBus(IEventBus bus) {
        this.modEventBus = bus;
    }
}
