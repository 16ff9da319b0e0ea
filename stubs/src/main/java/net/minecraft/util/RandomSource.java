// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.util;

import java.util.Random;

/**
 * Only five of Minecraft's RandomSource methods exist here, and each passes straight through to
 * java.util.Random.
 */
public interface RandomSource {
    static RandomSource create() {
        return new JavaRandom(new Random());
    }

    static RandomSource create(long seed) {
        return new JavaRandom(new Random(seed));
    }

    double m_188500_();
    float m_188501_();
    int m_188503_(int bound);

    long nextLong();
    void setSeed(long seed);

    /** java.util.Random behind the RandomSource calls. */
    final class JavaRandom implements RandomSource {
        private final Random random;

        JavaRandom(Random random) {
            this.random = random;
        }

        public double m_188500_() {
            return random.nextDouble();
        }

        public float m_188501_() {
            return random.nextFloat();
        }

        public int m_188503_(int bound) {
            return random.nextInt(bound);
        }

        public long nextLong() {
            return random.nextLong();
        }

        public void setSeed(long seed) {
            random.setSeed(seed);
        }
    }
}
