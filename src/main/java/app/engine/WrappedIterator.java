/*
 * Iterates a WrappedCollection through the iterator of the delegate collection it held at
 * construction. hasNext and next first check that the collection still has that same delegate, and
 * throw ConcurrentModificationException if it was replaced. remove deletes through the delegate
 * iterator and updates the multimap's total size.
 */
package app.engine;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

/**
 * Iterator over a WrappedCollection; it fails once the collection's delegate was swapped, and
 * removal keeps the multimap's size and map in step.
 */
public final class WrappedIterator implements Iterator {
    public final WrappedCollection collection;
    public final Iterator delegateIterator;
    public final Collection originalDelegate;

    public WrappedIterator(WrappedCollection collection) {
        this.collection = collection;
        // The delegate is captured before its iterator is taken, so both refer to the same
        // collection.
        this.originalDelegate = collection.delegate;
        this.delegateIterator = collection.delegate.iterator();
    }

    /**
     * The identity check runs after refreshIfEmpty, so it sees any delegate that call installs.
     * Replacing the delegate, even with an equal collection, fails the check.
     */
    void validate() {
        this.collection.refreshIfEmpty();
        if (this.collection.delegate != this.originalDelegate) {
            throw new ConcurrentModificationException();
        }
    }

    @Override
    public boolean hasNext() {
        validate();
        return this.delegateIterator.hasNext();
    }

    @Override
    public Object next() {
        validate();
        return this.delegateIterator.next();
    }

    @Override
    public void remove() {
        this.delegateIterator.remove();
        // Each successful removal lowers the multimap's total by one. The decrement follows the
        // delegate's remove, so a removal that throws leaves the count unchanged.
        this.collection.multimap.totalSize--;
        this.collection.removeIfEmpty();
    }
}
