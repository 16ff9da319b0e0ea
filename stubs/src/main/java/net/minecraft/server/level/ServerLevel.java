// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.server.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Difficulty;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel() {
    }

    public void tick() {
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        return false;
    }

    public void setDayTime(long time) {
    }

    public void setDifficulty(Difficulty difficulty) {
    }

    public void setBiome(ResourceLocation biome) {
    }

    public ServerLevel m_6018_() { return null; }
    public List<ServerPlayer> m_6907_() { return null; }
    public Iterable<Entity> m_8583_() { return null; }
}
