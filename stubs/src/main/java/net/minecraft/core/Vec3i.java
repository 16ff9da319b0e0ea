// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

public class Vec3i {
    private int x;
    private int y;
    private int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    protected void setX(int x) {
        this.x = x;
    }

    protected void setY(int y) {
        this.y = y;
    }

    protected void setZ(int z) {
        this.z = z;
    }

    public double distSqr(Vec3i other) {
        double dx = x - other.x;
        double dy = y - other.y;
        double dz = z - other.z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof Vec3i v && x == v.x && y == v.y && z == v.z;
    }

    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    public String toString() {
        // Prints [1, 2, 3], while the game's toString gives the class name and fields, as
        // BlockPos{x=1, y=2, z=3}.
        return "[" + x + ", " + y + ", " + z + "]";
    }
}
