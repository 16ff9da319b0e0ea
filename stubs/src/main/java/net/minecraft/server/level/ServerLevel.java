// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

/** An empty overworld (all air, day time 0, NORMAL difficulty, biome minecraft:plains) that a test builds and ticks. */
public class ServerLevel extends Level implements ServerLevelAccessor {
    public ServerLevel() {
    }

    /** One tick: every live entity ticks (tick count first), removed ones are dropped, the day time advances. */
    public void tick() {
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.m_213877_()) {
                entity.f_19797_++;
                entity.tick();
            }
        }
        entities.removeIf(Entity::m_213877_);
        // Always advances here, while vanilla skips the day time when the doDaylightCycle rule is
        // off.
        dayTime++;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    public void setDifficulty(Difficulty difficulty) {
        this.difficulty = difficulty;
    }

    public ServerLevel m_6018_() {
        return this;
    }

    public List<ServerPlayer> m_6907_() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity instanceof ServerPlayer player && !entity.m_213877_()) {
                players.add(player);
            }
        }
        return players;
    }

    public Iterable<Entity> m_8583_() {
        return getEntities();
    }
}
