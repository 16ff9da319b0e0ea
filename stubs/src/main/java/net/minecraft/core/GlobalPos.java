// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

import java.util.Objects;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public final class GlobalPos {
    private final ResourceKey<Level> dimension;
    private final BlockPos pos;

    private GlobalPos(ResourceKey<Level> dimension, BlockPos pos) {
        this.dimension = dimension;
        this.pos = pos;
    }

    public static GlobalPos m_122643_(ResourceKey<Level> dimension, BlockPos pos) {
        return new GlobalPos(dimension, pos.m_7949_());
    }

    public boolean equals(Object other) {
        return this == other || other instanceof GlobalPos g && Objects.equals(dimension, g.dimension) && pos.equals(g.pos);
    }

    public int hashCode() {
        return Objects.hash(dimension, pos);
    }

    public String toString() {
        return dimension + " " + pos;
    }
}
