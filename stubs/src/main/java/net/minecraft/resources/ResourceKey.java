// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.resources;

public class ResourceKey<T> {
    public ResourceLocation m_135782_() { return null; }
}
