// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.resources;

import javax.annotation.Nullable;

public class ResourceLocation implements Comparable<ResourceLocation> {
    public ResourceLocation(String namespace, String path) {
    }
    public int compareTo(ResourceLocation other) { return 0; }
    @Nullable public static ResourceLocation m_135820_(String location) { return null; }
    public String m_135827_() { return null; }
    public String toString() { return null; }
}
