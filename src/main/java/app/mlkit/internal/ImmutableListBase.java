package app.mlkit.internal;

import java.util.AbstractList;

/**
 * Read-only list (changes throw) with the array hooks of an immutable collection.
 */
public abstract class ImmutableListBase extends AbstractList {
    /** Copies the elements into array from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] array) {
        int size = size();
        for (int i = 0; i < size; i++) {
            array[i] = get(i);
        }
        return size;
    }

    /** The array holding the elements, or null when they are not kept in one. */
    public Object[] internalArray() {
        return null;
    }

    /** Index in internalArray of the first element; only valid when internalArray is not null. */
    public int internalArrayStart() {
        throw new UnsupportedOperationException();
    }

    /** Index in internalArray just past the last element; only valid when internalArray is not null. */
    public int internalArrayEnd() {
        throw new UnsupportedOperationException();
    }
}
