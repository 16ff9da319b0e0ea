// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.level;

public enum GameType {
    /**
     * Lacks ADVENTURE, which Minecraft has.
     */
    SURVIVAL, CREATIVE, SPECTATOR;
}
