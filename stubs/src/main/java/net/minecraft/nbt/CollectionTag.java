// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.nbt;

import java.util.AbstractList;

public abstract class CollectionTag<T extends Tag> extends AbstractList<T> implements Tag {
    public CollectionTag() {
    }

    /** The type id of the elements (0 while untyped). */
    public abstract byte getElementType();
}
