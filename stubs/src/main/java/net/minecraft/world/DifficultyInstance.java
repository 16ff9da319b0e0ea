// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world;

/** The difficulty at a place; here just the level's difficulty. */
public class DifficultyInstance {
    private final Difficulty base;

    public DifficultyInstance(Difficulty base) {
        this.base = base;
    }

    public Difficulty getDifficulty() {
        return base;
    }
}
