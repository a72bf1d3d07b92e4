/*
 * Immutable list over the first length slots of an array that may be longer; EMPTY wraps a
 * zero-length array. The internal array accessors expose that range, from 0 up to length, so
 * callers can copy from it directly.
 */
package app.mlkit.internal;

import java.util.Objects;

import com.google.common.base.Preconditions;

public final class ImmutableObjectList extends ImmutableListBase {
    public static final ImmutableObjectList EMPTY = new ImmutableObjectList(new Object[0], 0);
    public final transient Object[] elements;
    public final transient int length;

    public ImmutableObjectList(Object[] elements, int length) {
        this.elements = elements;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // Bounds use length, not the array size: with capacity 8 and length 3, get(5) throws.
        Preconditions.checkElementIndex(index, this.length);
        Object obj = this.elements[index];
        Objects.requireNonNull(obj);
        return obj;
    }

    public final int size() {
        return this.length;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        // The target array must hold at least length slots.
        System.arraycopy(this.elements, 0, array, 0, this.length);
        return this.length;
    }

    @Override
    public final int internalArrayEnd() {
        return this.length;
    }

    @Override
    public final int internalArrayStart() {
        return 0;
    }

    @Override
    public final Object[] internalArray() {
        return this.elements;
    }
}
