// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    Holder<Biome> m_204166_(BlockPos pos);

    /** Open sky: no non-air block at or above the position. */
    default boolean m_45527_(BlockPos pos) {
        return pos.m_123342_() >= m_6924_(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.m_123341_(), pos.m_123343_());
    }

    int m_6924_(Heightmap.Types heightmapType, int x, int z);
}
