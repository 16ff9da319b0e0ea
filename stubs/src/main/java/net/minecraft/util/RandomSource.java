// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource create() {
        return null;
    }

    static RandomSource create(long seed) {
        return null;
    }

    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);
}
