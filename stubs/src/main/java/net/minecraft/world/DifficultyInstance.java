// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world;

/** The difficulty at a place; nothing here reads it. */
public class DifficultyInstance {
    public DifficultyInstance(Difficulty base) {
    }
}
