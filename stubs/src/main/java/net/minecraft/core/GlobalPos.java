// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class GlobalPos {
    public boolean equals(Object other) { return false; }
    public int hashCode() { return 0; }
    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos) { return null; }
}
