package org.com.bandits;

import java.nio.file.Path;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** The shared fixture: load the mod, build a flat stone world, spawn mobs and players, tick. */
final class TestWorld {
    /** The surface: entities stand at y = 64 on stone. */
    static final int SURFACE = 64;

    private TestWorld() {
    }

    static ModLoader load(Path dir) {
        return ModLoader.load(Bandits.class, Dist.DEDICATED_SERVER, dir);
    }

    /** Stone from y = 60 to 63 over x, z in -24..24, open sky above. */
    static ServerLevel flatWorld() {
        ServerLevel level = new ServerLevel();
        // 49 by 49 columns; a mob or player placed outside -24..24 has no stone under it.
        for (int x = -24; x <= 24; x++) {
            for (int z = -24; z <= 24; z++) {
                // y runs 60..63, so the top stone is at 63 and y = 64 is the first free block.
                for (int y = SURFACE - 4; y < SURFACE; y++) {
                    level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                }
            }
        }
        return level;
    }

    /** Creates the mob, puts it on the surface at (x, z), finalizes its spawn with the level's difficulty and adds it. */
    static <T extends Mob> T spawn(EntityType<T> type, ServerLevel level, double x, double z, MobSpawnType reason) {
        T mob = type.m_20615_(level);
        mob.m_7678_(x, SURFACE, z, 0.0F, 0.0F);
        mob.m_6518_(level, new DifficultyInstance(level.m_46791_()), reason, null, null);
        level.m_7967_(mob);
        return mob;
    }

    /** A survival player standing on the surface at (x, z), added to the level. */
    static ServerPlayer player(ServerLevel level, double x, double z) {
        // A random UUID per call keeps players distinct even though they all share the name.
        ServerPlayer player = new ServerPlayer(level, new GameProfile(UUID.randomUUID(), "Player"));
        player.m_7678_(x, SURFACE, z, 0.0F, 0.0F);
        level.m_7967_(player);
        return player;
    }

    static void tick(ServerLevel level, int ticks) {
        // Zero or negative ticks run nothing.
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
