// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml;

import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    public static ModLoadingContext get() { return null; }
    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) { }
}
