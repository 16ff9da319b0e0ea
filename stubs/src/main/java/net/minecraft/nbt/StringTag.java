// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

import java.util.Objects;

public final class StringTag implements Tag {
    private final String data;

    private StringTag(String data) {
        this.data = Objects.requireNonNull(data);
    }

    public static StringTag valueOf(String data) {
        return new StringTag(data);
    }

    public byte getId() {
        return TAG_STRING;
    }

    public Tag copy() {
        return this;
    }

    public String getAsString() {
        return data;
    }

    public boolean equals(Object other) {
        return this == other || other instanceof StringTag t && t.data.equals(data);
    }

    public int hashCode() {
        return data.hashCode();
    }

    public String toString() {
        // Always uses double quotes, while the game picks single quotes when a double quote comes
        // first.
        return "\"" + data.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
