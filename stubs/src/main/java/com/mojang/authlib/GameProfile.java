// Stand-in of the Minecraft/Forge API for running the mod without the game.
package com.mojang.authlib;

import java.util.UUID;

public class GameProfile {
    private final UUID id;
    private final String name;

    /**
     * Takes a null id and name, unlike authlib, which rejects both missing.
     */
    public GameProfile(UUID id, String name) {
        this.id = id;
        this.name = name;
    }

    public UUID getId() {
        return id;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof GameProfile o && java.util.Objects.equals(id, o.id) && java.util.Objects.equals(name, o.name);
    }

    public int hashCode() {
        return java.util.Objects.hash(id, name);
    }
}
