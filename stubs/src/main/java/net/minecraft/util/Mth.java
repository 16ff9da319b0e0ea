// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.util;

public class Mth {
    public static double m_14136_(double y, double x) { return 0.0D; }
    public static float m_14189_(float delta, float start, float end) { return 0.0F; }
}
