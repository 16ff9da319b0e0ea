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

    public void add(int index, Tag tag) {
        checkType(tag);
        list.add(index, tag);
    }

    public Tag set(int index, Tag tag) {
        if (list.size() == 1) {
            type = TAG_END;
        }
        checkType(tag);
        return list.set(index, tag);
    }

    public Tag remove(int index) {
        Tag old = list.remove(index);
        if (list.isEmpty()) {
            type = TAG_END;
        }
        return old;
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

    public String getString(int index) {
        if (index >= 0 && index < list.size()) {
            Tag tag = list.get(index);
            return tag.getId() == TAG_STRING ? tag.getAsString() : tag.toString();
        }
        return "";
    }

    public int getInt(int index) {
        if (index >= 0 && index < list.size() && list.get(index) instanceof IntTag tag) {
            return tag.getAsInt();
        }
        return 0;
    }

    public int size() {
        return list.size();
    }

    public void clear() {
        list.clear();
        type = TAG_END;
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
        return list.toString();
    }
}
