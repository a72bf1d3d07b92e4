/*
 * Read-only iterator over an UnmodifiableProtoList's inner list, taken once at construction. next
 * casts each element to String, so an element of another type throws ClassCastException. remove
 * always throws UnsupportedOperationException.
 */
package app.proto;

import java.util.Iterator;

public final class StringIterator implements Iterator {
    public final Iterator iterator;

    public StringIterator(UnmodifiableProtoList list) {
        this.iterator = list.list.iterator();
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        return (String) this.iterator.next();
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
