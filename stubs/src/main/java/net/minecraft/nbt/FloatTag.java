// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
    private final float data;

    private FloatTag(float data) {
        this.data = data;
    }

    public static FloatTag valueOf(float data) {
        return new FloatTag(data);
    }

    public byte getId() {
        return 5;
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
        return data + "f";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof FloatTag t && t.data == data;
    }

    public int hashCode() {
        return Double.hashCode(data);
    }
}
