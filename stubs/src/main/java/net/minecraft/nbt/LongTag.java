// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
    private final long data;

    private LongTag(long data) {
        this.data = data;
    }

    public static LongTag valueOf(long data) {
        return new LongTag(data);
    }

    public byte getId() {
        return 4;
    }

    public long getAsLong() {
        return data;
    }

    public double getAsDouble() {
        return data;
    }

    public String getAsString() {
        return data + "L";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof LongTag t && t.data == data;
    }

    public int hashCode() {
        return Long.hashCode(data);
    }
}
