/*
 * Base for read-only random-access lists. Subclasses supply size() and get(int), and every query,
 * equality, hash, iteration and sublist operation here is built from those two calls. The
 * index-based add, addAll, remove and set declared here all throw UnsupportedOperationException.
 * Iteration goes through listIterator(int), which hands out one shared empty iterator for empty
 * lists and otherwise a new ImmutableListIterator over this list. subList returns this list
 * itself, the shared empty list, or an ImmutableSubList.
 */
package app.proto;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public abstract class AbstractImmutableList extends AbstractImmutableCollection
        implements List, RandomAccess {
    /**
     * One iterator over RegularImmutableList.EMPTY_LIST at position 0, reused by every empty list
     * so that no new iterator is built for them.
     */
    public static final ImmutableListIterator EMPTY_LIST_ITERATOR = new ImmutableListIterator(RegularImmutableList.EMPTY_LIST, 0);

    @Override
    @Deprecated
    public final void add(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(int index, Collection c) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean contains(Object object) {
        // indexOf returns -1 for null, so contains(null) is false for every list of this type.
        return indexOf(object) >= 0;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }

        // Any List can compare equal, whatever its class, if it holds equal elements in the same
        // order.
        if (!(object instanceof List)) {
            return false;
        }

        List<?> that = (List<?>) object;

        int size = size();
        if (size != that.size()) {
            return false;
        }

        // Random-access lists are compared by index. Other lists are walked with iterators, so a
        // linked list is not searched from its head on each get.
        if (that instanceof RandomAccess) {
            for (int i = 0; i < size; i++) {
                if (!Objects.equals(get(i), that.get(i))) {
                    return false;
                }
            }
            return true;
        } else {
            ListIterator<?> ourIt = listIterator(0);
            Iterator<?> theirIt = that.iterator();
            while (ourIt.hasNext()) {
                if (!theirIt.hasNext()) {
                    return false;
                }
                Object ourNext = ourIt.next();
                Object theirNext = theirIt.next();
                if (!Objects.equals(ourNext, theirNext)) {
                    return false;
                }
            }
            // Once our elements run out, the lists are equal only if the other iterator has also
            // finished.
            return !theirIt.hasNext();
        }
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        int size = size();
        for (int i = 0; i < size; i++) {
            // Uses the same 31-based formula as List.hashCode, so equal lists hash alike; for
            // example, [a] gives 31 + a.hashCode().
            hash = 31 * hash + get(i).hashCode();
        }

        return hash;
    }

    @Override
    public final int indexOf(Object object) {
        // A null is never looked for, so the method returns -1 without scanning.
        if (object == null) {
            return -1;
        } else {
            int size = size();
            for (int i = 0; i < size; i++) {
                if (object.equals(get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final Iterator iterator() {
        return listIterator(0);
    }

    @Override
    public final int lastIndexOf(Object object) {
        if (object == null) {
            return -1;
        } else {
            int size = size();
            // Scans backwards so that the last match wins; for example, x in [x, y, x] gives 2.
            for (int i = size - 1; i >= 0; --i) {
                if (object.equals(get(i))) {
                    return i;
                }
            }

            return -1;
        }
    }

    @Override
    public final ListIterator listIterator() {
        return listIterator(0);
    }

    @Override
    public final UnmodifiableListIterator listIterator(final int start) {
        int size = size();
        // A start equal to size is allowed and places the iterator after the last element; size 3
        // accepts 0 through 3.
        if (start < 0 || start > size) {
            throw new IndexOutOfBoundsException("index (" + start + ") must be between 0 and size (" + size + ")");
        }
        // The bounds check runs before this shortcut, so an empty list still rejects a start of 1.
        if (isEmpty()) {
            return EMPTY_LIST_ITERATOR;
        } else {
            return new ImmutableListIterator(this, start);
        }
    }

    @Override
    public AbstractImmutableList subList(int fromIndex, int toIndex) {
        // Guava throws IndexOutOfBoundsException unless 0 <= fromIndex <= toIndex <= size.
        com.google.common.base.Preconditions.checkPositionIndexes(fromIndex, toIndex, this.size());
        int length = toIndex - fromIndex;
        // The length can equal size only when the range is 0 to size, so the whole list is
        // returned as it is.
        if (length == size()) {
            return this;
        } else if (length == 0) {
            return RegularImmutableList.EMPTY_LIST;
        } else {
            return new ImmutableSubList(this, fromIndex, length);
        }
    }

    @Override
    @Deprecated
    public final Object remove(int index) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final Object set(int index, Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int copyIntoArray(Object[] dst) {
        int size = size();
        for (int i = 0; i < size; i += 1) {
            dst[i] = get(i);
        }
        return size;
    }

    public static ListBuilder builder() {
        return new ListBuilder(4);
    }
}
