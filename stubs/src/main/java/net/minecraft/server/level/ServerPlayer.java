// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/** A player on the server with a game mode (survival unless set). */
public class ServerPlayer extends Player {
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, BlockPos.ZERO, 0.0F, profile);
    }

    public void setGameMode(GameType gameMode) {
        this.gameMode = gameMode;
    }

    public boolean m_5833_() {
        return gameMode == GameType.SPECTATOR;
    }

    public boolean m_7500_() {
        return gameMode == GameType.CREATIVE;
    }
}
