package app.mlkit.internal;

import java.util.AbstractSet;

/**
 * Read-only set (changes throw); cachedList keeps its elements as a list once a subclass builds it.
 */
public abstract class BaseImmutableSet extends AbstractSet {
    public transient ImmutableListBase cachedList;

    /** Copies the elements into array from index 0 and returns how many were copied. */
    public int copyIntoArray(Object[] array) {
        int i = 0;
        for (Object element : this) {
            array[i++] = element;
        }
        return i;
    }
}
