// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
    }
    public void setGameMode(GameType gameMode) {
    }
    public boolean m_5833_() { return false; }
    public boolean m_7500_() { return false; }
}
