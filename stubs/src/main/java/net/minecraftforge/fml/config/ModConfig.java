// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml.config;

import java.util.Locale;

/** A config registered by a mod: its type, spec and file name. */
public class ModConfig {
    private final ModConfig.Type type;
    private final IConfigSpec<?> spec;
    private final String modId;

    public ModConfig(ModConfig.Type type, IConfigSpec<?> spec, String modId) {
        this.type = type;
        this.spec = spec;
        this.modId = modId;
    }

    public ModConfig.Type getType() {
        return type;
    }

    public IConfigSpec<?> getSpec() {
        return spec;
    }

    public String getModId() {
        return modId;
    }

    /** {@code <modid>-<type>.toml}, under the game dir's {@code config/}. */
    public String getFileName() {
        return modId + "-" + type.name().toLowerCase(Locale.ROOT) + ".toml";
    }

    public enum Type {
        /**
         * Only COMMON here; Forge also has CLIENT and SERVER.
         */
        COMMON;
    }
}
