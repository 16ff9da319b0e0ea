// Stand-in of the Minecraft/Forge API for running the mod without the game.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    public GameProfile(UUID id, String name) {
    }
}
