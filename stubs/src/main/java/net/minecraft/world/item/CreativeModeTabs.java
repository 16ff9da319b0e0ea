// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> f_256731_ = null;
}
