/*
 * Growable array-backed list. Slots 0 to size-1 of elements hold the items, and any slots after
 * them are spare capacity. Each mutator here calls ensureMutable, bumps modCount and, when the
 * array is full, grows it to size*3/2+1. The shared EMPTY instance is built with a zero-length
 * array and marked not mutable at class load; the message types use it as the starting value of
 * their repeated fields.
 */
package app.proto;

import java.util.Arrays;
import java.util.RandomAccess;

public final class MutableArrayList extends AbstractMutableList
        implements RandomAccess {
    public static final MutableArrayList EMPTY;
    public Object[] elements;
    public int size;

    /**
     * The array is used without copying, and size must not exceed elements.length.
     */
    public MutableArrayList(Object[] elements, int size) {
        this.elements = elements;
        this.size = size;
    }

    public final void checkIndex(final int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(this.indexOutOfBoundsMessage(index));
        }
    }

    @Override
    public final void add(final int index, Object element) {
        this.ensureMutable();
        // An index equal to size appends at the end.
        if (index >= 0 && index <= this.size) {
            if (this.size < this.elements.length) {
                // When there is spare room, the tail is shifted right one slot in place to open a
                // gap at index.
                System.arraycopy(this.elements, index, this.elements, index + 1, this.size - index);
            } else {
                // For example, a full array of 4 grows to 4*3/2+1 = 7. The +1 lets a zero-length
                // array grow to length 1.
                Object[] newArray = new Object[this.size * 3 / 2 + 1];
                // The head and tail are copied into the new array in one pass, leaving the gap at
                // index.
                System.arraycopy(this.elements, 0, newArray, 0, index);
                System.arraycopy(this.elements, index, newArray, index + 1, this.size - index);
                this.elements = newArray;
            }

            this.elements[index] = element;
            ++this.size;
            ++this.modCount;
        } else {
            throw new IndexOutOfBoundsException(this.indexOutOfBoundsMessage(index));
        }
    }

    public final String indexOutOfBoundsMessage(final int index) {
        return "Index:" + index + ", Size:" + this.size;
    }

    @Override
    public final Object get(final int index) {
        this.checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final Object remove(final int index) {
        this.ensureMutable();
        this.checkIndex(index);
        Object value = this.elements[index];
        // Removing the last element needs no shift.
        if (index < this.size - 1) {
            System.arraycopy(this.elements, index + 1, this.elements, index, this.size - index - 1);
        }

        --this.size;
        ++this.modCount;
        return value;
    }

    @Override
    public final Object set(final int index, Object element) {
        this.ensureMutable();
        this.checkIndex(index);
        Object originalValue = this.elements[index];
        this.elements[index] = element;
        ++this.modCount;
        return originalValue;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        if (capacity < this.size) {
            throw new IllegalArgumentException();
        } else {
            // Arrays.copyOf pads with nulls up to capacity; because capacity >= size, every live
            // element is kept.
            Object[] newArray = Arrays.copyOf(this.elements, capacity);
            return new MutableArrayList(newArray, this.size);
        }
    }

    @Override
    public final boolean add(final Object elem) {
        this.ensureMutable();
        // Growth from a full array: length 0 becomes 1, 1 becomes 2 and 2 becomes 4.
        if (this.size == this.elements.length) {
            this.elements = Arrays.copyOf(this.elements, this.size * 3 / 2 + 1);
        }

        this.elements[this.size++] = elem;
        ++this.modCount;
        return true;
    }

    static {
        MutableArrayList instance = new MutableArrayList(new Object[0], 0);
        EMPTY = instance;
        // isMutable is cleared only after construction, so the one shared empty instance is marked
        // read-only.
        instance.isMutable = false;
    }
}
