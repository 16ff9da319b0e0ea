// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.common.util;

import com.mojang.authlib.GameProfile;
import net.minecraft.server.level.ServerLevel;

public class FakePlayerFactory {
    public static FakePlayer get(ServerLevel level, GameProfile username) { return null; }
}
