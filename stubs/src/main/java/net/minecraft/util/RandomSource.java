// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.util;

import java.util.Random;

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

    int nextInt();
    long nextLong();
    boolean nextBoolean();
    double nextGaussian();
    void setSeed(long seed);

    /** A random int in [min, max) as vanilla's nextInt(origin, bound). */
    default int nextInt(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return min + m_188503_(max - min);
    }

    /** A random int in [min, max], both inclusive. */
    default int nextIntBetweenInclusive(int min, int max) {
        return min + m_188503_(max - min + 1);
    }

    /** A random value around mean, as vanilla's triangle(mean, spread). */
    default double triangle(double mean, double spread) {
        return mean + spread * (m_188500_() - m_188500_());
    }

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

        public int nextInt() {
            return random.nextInt();
        }

        public long nextLong() {
            return random.nextLong();
        }

        public boolean nextBoolean() {
            return random.nextBoolean();
        }

        public double nextGaussian() {
            return random.nextGaussian();
        }

        public void setSeed(long seed) {
            random.setSeed(seed);
        }
    }
}
