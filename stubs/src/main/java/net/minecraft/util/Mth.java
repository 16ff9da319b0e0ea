// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.util;

public class Mth {
    public static double m_14136_(double y, double x) {
        // Exact here, while vanilla's Mth.atan2 is a table-based approximation.
        return Math.atan2(y, x);
    }

    /** Interpolates between two angles in degrees along the shorter way. */
    public static float m_14189_(float delta, float start, float end) {
        return start + delta * wrapDegrees(end - start);
    }

    public static float wrapDegrees(float degrees) {
        float f = degrees % 360.0F;
        if (f >= 180.0F) {
            f -= 360.0F;
        }
        if (f < -180.0F) {
            f += 360.0F;
        }
        return f;
    }
}
