// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.List;

/** A list of tags of one type (the first element added fixes the type). */
public class ListTag extends CollectionTag<Tag> {
    private final List<Tag> list = new ArrayList<>();
    private byte type;

    public ListTag() {
    }

    public byte getId() {
        return TAG_LIST;
    }

    public byte getElementType() {
        return type;
    }

    private void checkType(Tag tag) {
        if (tag.getId() == TAG_END) {
            throw new UnsupportedOperationException("Can't add an end tag to a list");
        }
        if (type == TAG_END) {
            type = tag.getId();
        } else if (type != tag.getId()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
        }
    }

    /**
     * set and remove are not overridden, so AbstractList throws UnsupportedOperationException for
     * them, while the game's ListTag supports both.
     */
    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    public Tag get(int index) {
        return list.get(index);
    }

    public CompoundTag m_128728_(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof CompoundTag compound) {
            return compound;
        }
        return new CompoundTag();
    }

    public int size() {
        return list.size();
    }

    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : list) {
            copy.add(tag.copy());
        }
        return copy;
    }

    public String getAsString() {
        return toString();
    }

    public boolean equals(Object other) {
        return this == other || other instanceof ListTag t && t.list.equals(list);
    }

    public int hashCode() {
        return list.hashCode();
    }

    public String toString() {
        // Prints [1, 2], while the game's SNBT writes [1,2].
        return list.toString();
    }
}
