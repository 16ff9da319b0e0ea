// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

import net.minecraft.core.Vec3i;

public class Vec3 {
    public final double f_82479_ = 0.0D;
    public final double f_82480_ = 0.0D;
    public final double f_82481_ = 0.0D;
    public Vec3(double x, double y, double z) {
    }
    public Vec3 m_82490_(double factor) { return null; }
    public static Vec3 m_82512_(Vec3i pos) { return null; }
    public Vec3 m_82524_(float angle) { return null; }
    public Vec3 m_82541_() { return null; }
    public Vec3 m_82546_(Vec3 other) { return null; }
    public Vec3 m_82549_(Vec3 other) { return null; }
    public double m_82556_() { return 0.0D; }
}
