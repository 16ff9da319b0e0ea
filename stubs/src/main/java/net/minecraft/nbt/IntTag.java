// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public final class IntTag extends NumericTag {
    private final int data;

    private IntTag(int data) {
        this.data = data;
    }

    /**
     * Always allocates, while the game caches small values as shared instances.
     */
    public static IntTag valueOf(int data) {
        return new IntTag(data);
    }

    public byte getId() {
        return 3;
    }

    public long getAsLong() {
        return data;
    }

    public double getAsDouble() {
        return data;
    }

    public String getAsString() {
        return data + "";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof IntTag t && t.data == data;
    }

    public int hashCode() {
        return Long.hashCode(data);
    }
}
