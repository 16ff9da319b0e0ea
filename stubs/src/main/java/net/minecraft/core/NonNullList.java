// Stand-in of the Minecraft/Forge API for running the mod without the game.
package net.minecraft.core;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import javax.annotation.Nullable;

/** A list refusing nulls: growable from create(), fixed-size and filled with a default from withSize(). */
public class NonNullList<E> extends AbstractList<E> {
    private final List<E> list;
    @Nullable private final E defaultValue;

    public NonNullList() {
        this(new ArrayList<>(), null);
    }

    protected NonNullList(List<E> list, @Nullable E defaultValue) {
        this.list = list;
        this.defaultValue = defaultValue;
    }

    public static <E> NonNullList<E> m_122779_() {
        return new NonNullList<>();
    }

    @SuppressWarnings("unchecked")
    public static <E> NonNullList<E> withSize(int size, E defaultValue) {
        Objects.requireNonNull(defaultValue);
        Object[] values = new Object[size];
        Arrays.fill(values, defaultValue);
        return new NonNullList<>(Arrays.asList((E[]) values), defaultValue);
    }

    /**
     * There is no remove(int), so removing throws UnsupportedOperationException; vanilla's list
     * removes the element.
     */
    public void add(int index, E element) {
        list.add(index, Objects.requireNonNull(element));
    }

    /** Refills with the default value when there is one, else empties the list. */
    public void clear() {
        if (defaultValue == null) {
            list.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, defaultValue);
            }
        }
    }

    public E get(int index) {
        return list.get(index);
    }

    public E set(int index, E element) {
        return list.set(index, Objects.requireNonNull(element));
    }

    public int size() {
        return list.size();
    }
}
