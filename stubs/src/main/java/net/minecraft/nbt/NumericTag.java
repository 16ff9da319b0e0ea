// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract long getAsLong();

    public abstract double getAsDouble();

    public int getAsInt() {
        return (int) getAsLong();
    }

    public byte getAsByte() {
        return (byte) getAsLong();
    }

    public float getAsFloat() {
        return (float) getAsDouble();
    }

    public Tag copy() {
        return this;
    }

    public String toString() {
        return getAsString();
    }
}
