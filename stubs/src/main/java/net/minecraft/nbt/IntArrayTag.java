// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

import java.util.Arrays;

/**
 * Only a Tag here, while the game's IntArrayTag is also a list of IntTag.
 */
public final class IntArrayTag implements Tag {
    private final int[] data;

    public IntArrayTag(int[] data) {
        this.data = data;
    }

    public int[] getAsIntArray() {
        return data;
    }

    public byte getId() {
        return TAG_INT_ARRAY;
    }

    public Tag copy() {
        return new IntArrayTag(data.clone());
    }

    public String getAsString() {
        StringBuilder sb = new StringBuilder("[I;");
        for (int i = 0; i < data.length; i++) {
            sb.append(i == 0 ? "" : ",").append(data[i]);
        }
        return sb.append(']').toString();
    }

    public boolean equals(Object other) {
        return this == other || other instanceof IntArrayTag t && Arrays.equals(t.data, data);
    }

    public int hashCode() {
        return Arrays.hashCode(data);
    }

    public String toString() {
        return getAsString();
    }
}
