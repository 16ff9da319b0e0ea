// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import javax.annotation.Nullable;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

public abstract class Level implements LevelAccessor {
    /** A sound played on this level (recorded, never heard). */
    public record PlayedSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    /** A block event sent on this level (recorded). */
    public record BlockEventRecord(BlockPos pos, Block block, int eventId, int eventParam) {
    }

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<BlockEventRecord> blockEvents = new ArrayList<>();
    public final RandomSource f_46441_ = null;
    public final boolean f_46443_ = false;
    public RandomSource m_213780_() { return null; }
    public long m_46468_() { return 0; }
    public ResourceKey<Level> m_46472_() { return null; }
    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { }
    public int m_6924_(Heightmap.Types heightmapType, int x, int z) { return 0; }
    public void m_7696_(BlockPos pos, Block block, int eventId, int eventParam) { }
    @Nullable public BlockEntity m_7702_(BlockPos pos) { return null; }
    public BlockState m_8055_(BlockPos pos) { return null; }
}
