/*
 * Walks an AbstractImmutableList in either direction by index, reading elements through get and
 * never changing the list.
 */
package app.proto;

import com.google.common.collect.UnmodifiableListIterator;
import java.util.NoSuchElementException;

// Iterator over an immutable list by index.
public final class ImmutableListIterator extends UnmodifiableListIterator {
    public final AbstractImmutableList list;
    /**
     * Index that next() will return. previous() returns position - 1, and position ranges from 0
     * to size.
     */
    public int position;

    public ImmutableListIterator(AbstractImmutableList list, int position) {
        this.list = list;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return this.position < this.list.size();
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Post-increment returns the current element and then advances. On a 3-element list at
        // position 3, hasNext is false, while previous() returns get(2) and leaves position at 2.
        return this.list.get(this.position++);
    }

    @Override
    public final int nextIndex() {
        return this.position;
    }

    @Override
    public final boolean hasPrevious() {
        return this.position > 0;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return this.list.get(--this.position);
    }

    @Override
    public final int previousIndex() {
        // This is -1 at the start of the list.
        return this.position - 1;
    }
}
