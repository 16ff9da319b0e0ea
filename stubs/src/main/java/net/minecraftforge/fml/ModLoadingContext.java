// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.List;
import net.minecraftforge.fml.config.IConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The mod being loaded and the configs it registered. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();

    private String activeModId;
    private final List<ModConfig> configs = new ArrayList<>();

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void registerConfig(ModConfig.Type type, IConfigSpec<?> spec) {
        if (activeModId == null) {
            throw new IllegalStateException("registerConfig outside of mod loading");
        }
        configs.add(new ModConfig(type, spec, activeModId));
    }

    /** The configs registered while the current mod was constructed. */
    public List<ModConfig> getConfigs() {
        return List.copyOf(configs);
    }

    void begin(String modId) {
        activeModId = modId;
        configs.clear();
    }
}
