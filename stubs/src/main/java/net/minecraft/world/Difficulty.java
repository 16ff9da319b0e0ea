// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world;

public enum Difficulty {
    /**
     * Vanilla also has EASY, with id 1.
     */
    PEACEFUL(0), NORMAL(2), HARD(3);

    private final int id;

    Difficulty(int id) {
        this.id = id;
    }

    public int m_19028_() {
        return id;
    }
}
