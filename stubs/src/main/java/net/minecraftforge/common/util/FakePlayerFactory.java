// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import com.mojang.authlib.GameProfile;

import net.minecraft.server.level.ServerLevel;

/** One fake player per level and profile, made on first request. */
public class FakePlayerFactory {
    private static final Map<ServerLevel, Map<GameProfile, FakePlayer>> FAKE_PLAYERS = new WeakHashMap<>();

    public static FakePlayer get(ServerLevel level, GameProfile username) {
        return FAKE_PLAYERS.computeIfAbsent(level, l -> new HashMap<>())
                .computeIfAbsent(username, profile -> new FakePlayer(level, profile));
    }
}
