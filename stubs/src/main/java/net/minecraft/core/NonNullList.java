// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

import java.util.AbstractList;

public class NonNullList<E> extends AbstractList<E> {
    public void add(int index, E element) { }
    public void clear() { }
    public E get(int index) { return null; }
    public static <E> NonNullList<E> m_122779_() { return null; }
    public E remove(int index) { return null; }
    public E set(int index, E element) { return null; }
    public int size() { return 0; }
}
