// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
    private final byte data;

    private ByteTag(byte data) {
        this.data = data;
    }

    /**
     * Allocates on every call, while the game hands out cached shared instances.
     */
    public static ByteTag valueOf(byte data) {
        return new ByteTag(data);
    }

    public byte getId() {
        return 1;
    }

    public long getAsLong() {
        return data;
    }

    public double getAsDouble() {
        return data;
    }

    public String getAsString() {
        return data + "b";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof ByteTag t && t.data == data;
    }

    public int hashCode() {
        return Long.hashCode(data);
    }
}
