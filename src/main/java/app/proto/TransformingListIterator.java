/*
 * Wraps a ListIterator read-only, forwarding movement and index queries to it and passing each
 * element from next() or previous() through the subclass's transform. add, set and remove always
 * throw UnsupportedOperationException, so the wrapper never changes the underlying list.
 */
package app.proto;

import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;

public abstract class TransformingListIterator implements ListIterator, Iterator {
    /**
     * Typed as Iterator, so the list-specific methods cast it back to ListIterator; only the
     * constructor assigns it, and it accepts only a ListIterator.
     */
    public final Iterator delegate;

    public TransformingListIterator(ListIterator iterator) {
        // A null iterator fails here with NullPointerException rather than later on first use.
        Objects.requireNonNull(iterator);
        this.delegate = iterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        return this.delegate.hasNext();
    }

    @Override // java.util.ListIterator
    public final boolean hasPrevious() {
        return ((ListIterator) this.delegate).hasPrevious();
    }

    /**
     * transform runs once per call on the delegate's element. For a list [a, b], next() returns
     * transform(a), and a following previous() returns transform(a) again.
     */
    @Override // java.util.Iterator, java.util.ListIterator
    public final Object next() {
        return transform(this.delegate.next());
    }

    /**
     * Index methods bypass transform and report the delegate's positions unchanged.
     */
    @Override // java.util.ListIterator
    public final int nextIndex() {
        return ((ListIterator) this.delegate).nextIndex();
    }

    @Override // java.util.ListIterator
    public final Object previous() {
        return transform(((ListIterator) this.delegate).previous());
    }

    @Override // java.util.ListIterator
    public final int previousIndex() {
        return ((ListIterator) this.delegate).previousIndex();
    }

    /**
     * Throws UnsupportedOperationException on every call, so iterating through this wrapper cannot
     * remove elements from the list.
     */
    @Override // java.util.Iterator, java.util.ListIterator
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override // java.util.ListIterator
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    /**
     * Subclasses define the mapping applied to each element on its way out; it never sees values
     * passed to add or set, since those throw first.
     */
    public abstract Object transform(Object obj);

    @Override // java.util.ListIterator
    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }
}
