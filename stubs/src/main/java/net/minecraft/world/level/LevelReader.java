// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.Heightmap;

public interface LevelReader extends BlockGetter {
    default Holder<Biome> m_204166_(BlockPos pos) { return null; }
    default boolean m_45527_(BlockPos pos) { return false; }
    int m_6924_(Heightmap.Types heightmapType, int x, int z);
}
