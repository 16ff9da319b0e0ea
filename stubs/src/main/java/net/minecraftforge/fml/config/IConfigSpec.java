// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml.config;

import java.io.IOException;
import java.nio.file.Path;

/**
 * Forge's IConfigSpec has no load: Forge reads the file itself and passes the config to
 * acceptConfig.
 */
public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Reads the config from the file, or writes the file with the defaults when it is absent. */
    void load(Path file) throws IOException;
}
