// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.world.phys;

public class AABB {
    public final double f_82292_ = 0.0D;
    public AABB m_82377_(double x, double y, double z) { return null; }
    public AABB m_82400_(double amount) { return null; }
}
