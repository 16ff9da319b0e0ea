// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.fml;

import java.nio.file.Path;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

/** Forge's part in loading one @Mod class on one side. */
public class ModLoader {
    public static ModLoader load(Class<?> modClass, Dist dist, Path gameDir) {
        return null;
    }

    public Object mod() {
        return null;
    }

    public IEventBus modBus() {
        return null;
    }

    /** The last event of this type that the loader posted. */
    public <E extends Event> E posted(Class<E> type) {
        return null;
    }
}
