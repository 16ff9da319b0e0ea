// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
    private final double data;

    private DoubleTag(double data) {
        this.data = data;
    }

    public static DoubleTag valueOf(double data) {
        return new DoubleTag(data);
    }

    public byte getId() {
        return 6;
    }

    /**
     * getAsInt narrows this, so 3.0E9 gives -1294967296, while the game clamps to 2147483647.
     */
    public long getAsLong() {
        return (long) Math.floor(data);
    }

    public double getAsDouble() {
        return data;
    }

    public String getAsString() {
        return data + "d";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof DoubleTag t && t.data == data;
    }

    public int hashCode() {
        return Double.hashCode(data);
    }
}
