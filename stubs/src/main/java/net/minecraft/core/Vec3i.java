// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    public Vec3i(int x, int y, int z) {
    }
    public int compareTo(Vec3i other) { return 0; }
    public boolean equals(Object other) { return false; }
    public int hashCode() { return 0; }
    public int m_123341_() { return 0; }
    public int m_123342_() { return 0; }
    public int m_123343_() { return 0; }
}
