// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.registries;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.annotation.Nullable;
import net.minecraft.resources.ResourceLocation;

/** A registry of ids to values, in registration order, with an optional default id for unknown ids. */
public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    @Nullable private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> byKey = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new IdentityHashMap<>();

    public ForgeRegistry(ResourceLocation name, @Nullable ResourceLocation defaultKey) {
        this.name = name;
        this.defaultKey = defaultKey;
    }

    @Override
    @Nullable
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    @Nullable
    public V getValue(ResourceLocation key) {
        V value = byKey.get(key);
        return value == null && defaultKey != null ? byKey.get(defaultKey) : value;
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return byKey.containsKey(key);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        V old = byKey.put(key, value);
        if (old != null) {
            keys.remove(old);
        }
        keys.put(value, key);
    }

    @Override
    public String toString() {
        return "ForgeRegistry[" + name + "]";
    }
}
