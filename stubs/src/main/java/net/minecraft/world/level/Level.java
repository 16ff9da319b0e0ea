// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;

/**
 * A level: blocks (air where none was placed) with the block entities their blocks create, entities, day time,
 * difficulty, one biome, a seeded random source, and the sounds and block events played on it (recorded).
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final int MIN_Y = -64;

    /** A sound played on this level (recorded, never heard). */
    public record PlayedSound(SoundEvent sound) {
    }

    /** A block event sent on this level (recorded). */
    public record BlockEventRecord(BlockPos pos, int eventParam) {
    }

    public final List<PlayedSound> playedSounds = new ArrayList<>();
    public final List<BlockEventRecord> blockEvents = new ArrayList<>();
    /**
     * Seeded with a fixed 20, so runs repeat the same rolls; Minecraft's level draws an unseeded
     * random source.
     */
    public final RandomSource f_46441_ = RandomSource.create(20L);
    /**
     * Always false here, unlike Minecraft, where client levels set it true.
     */
    public final boolean f_46443_ = false;
    private final Map<Long, BlockState> blocks = new HashMap<>();
    private final Map<Long, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Long, TreeSet<Integer>> columns = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    protected long dayTime;
    protected Difficulty difficulty = Difficulty.NORMAL;
    protected ResourceLocation biome = new ResourceLocation("minecraft", "plains");

    private static long key(int x, int y, int z) {
        return ((long) x & 0x3FFFFFFL) << 38 | ((long) z & 0x3FFFFFFL) << 12 | ((long) y & 0xFFFL);
    }

    private static long columnKey(int x, int z) {
        return ((long) x << 32) | ((long) z & 0xFFFFFFFFL);
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    // ---- blocks ----

    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
        return state != null ? state : Blocks.f_50016_.defaultBlockState();
    }

    @Nullable public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(key(pos.m_123341_(), pos.m_123342_(), pos.m_123343_()));
    }

    /** Places the state (air removes the block) and the block entity its block creates, dropping the old one. */
    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        int x = pos.m_123341_();
        int y = pos.m_123342_();
        int z = pos.m_123343_();
        long key = key(x, y, z);
        BlockEntity old = blockEntities.remove(key);
        if (old != null) {
            old.setRemoved();
        }
        TreeSet<Integer> column = columns.computeIfAbsent(columnKey(x, z), k -> new TreeSet<>());
        if (state == null || state.isAir()) {
            blocks.remove(key);
            column.remove(y);
            return true;
        }
        blocks.put(key, state);
        column.add(y);
        BlockPos immutable = new BlockPos(x, y, z);
        BlockEntity blockEntity = state.m_60734_().newBlockEntity(immutable, state);
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(key, blockEntity);
        }
        // Returns true even when the state is unchanged, and sends no block updates, unlike
        // Minecraft.
        return true;
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        return setBlockAndUpdate(pos, Blocks.f_50016_.defaultBlockState());
    }

    /** The top non-air block of the column + 1 (the lowest y when the column is empty). */
    public int m_6924_(Heightmap.Types heightmapType, int x, int z) {
        TreeSet<Integer> column = columns.get(columnKey(x, z));
        return column == null || column.isEmpty() ? MIN_Y : column.last() + 1;
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // Every position gives the one biome in the biome field.
        return new Holder.Reference<>(ResourceKey.create(Registries.BIOME, biome), null);
    }

    // ---- entities ----

    public boolean m_7967_(Entity entity) {
        if (entity == null || entity.m_213877_() || entities.contains(entity)) {
            return false;
        }
        entities.add(entity);
        return true;
    }

    public <T extends Entity> List<T> m_6443_(Class<T> entityClass, AABB area, Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_() && entityClass.isInstance(entity)) {
                T typed = entityClass.cast(entity);
                if (entity.m_20191_().intersects(area) && filter.test(typed)) {
                    found.add(typed);
                }
            }
        }
        return found;
    }

    /** The live entities of the level. */
    public List<Entity> getEntities() {
        List<Entity> live = new ArrayList<>();
        for (Entity entity : entities) {
            if (!entity.m_213877_()) {
                live.add(entity);
            }
        }
        return live;
    }

    // ---- time, difficulty, dimension, random ----

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public long m_46468_() {
        return dayTime;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public ResourceKey<Level> m_46472_() {
        // Always the overworld, whatever the level.
        return OVERWORLD;
    }

    // ---- recorded sounds and block events ----

    public void m_5594_(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    public void m_6263_(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        // Only the sound is kept; player, position, source, volume and pitch are dropped, unlike
        // Minecraft, which sends the sound to players.
        playedSounds.add(new PlayedSound(sound));
    }

    public void m_7696_(BlockPos pos, Block block, int eventId, int eventParam) {
        // Only recorded: the block and event id are dropped and the block's event handler never
        // runs, unlike Minecraft, which queues the event for the block.
        blockEvents.add(new BlockEventRecord(pos, eventParam));
    }
}
