// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    @Nullable ResourceLocation getKey(V value);
    /** The value under the id; an unknown id gives the registry's default (air for items and blocks, else null). */
    @Nullable V getValue(ResourceLocation key);
    boolean containsKey(ResourceLocation key);
    /** Registers the value under the id, replacing an earlier one. */
    void register(ResourceLocation key, V value);
}
