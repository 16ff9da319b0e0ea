// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    @Nullable ResourceLocation getKey(V value);
    @Nullable V getValue(ResourceLocation key);
    boolean containsKey(ResourceLocation key);
    void register(ResourceLocation key, V value);
}
