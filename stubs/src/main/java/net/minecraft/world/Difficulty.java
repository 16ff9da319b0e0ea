// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world;

public enum Difficulty {
    PEACEFUL;
    public int m_19028_() { return 0; }
}
