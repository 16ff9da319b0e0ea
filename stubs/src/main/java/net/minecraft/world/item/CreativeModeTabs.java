// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/** Keys of the vanilla creative tabs the loader builds (the contents live in the Build event). */
public class CreativeModeTabs {
    private static final ResourceKey<Registry<CreativeModeTab>> REGISTRY =
            ResourceKey.createRegistryKey(new ResourceLocation("minecraft", "creative_mode_tab"));
    public static final ResourceKey<CreativeModeTab> COMBAT = key("combat");
    public static final ResourceKey<CreativeModeTab> f_256731_ = key("spawn_eggs");

    /** Every tab, in the creative screen's order. */
    public static List<ResourceKey<CreativeModeTab>> tabKeys() {
        // Only these two; vanilla has many more tabs.
        return List.of(COMBAT, f_256731_);
    }

    private static ResourceKey<CreativeModeTab> key(String name) {
        return ResourceKey.create(REGISTRY, new ResourceLocation("minecraft", name));
    }
}
