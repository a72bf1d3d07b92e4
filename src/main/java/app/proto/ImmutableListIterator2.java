/*
 * Base for read-only list iterators: add, remove and set always throw
 * UnsupportedOperationException and are final, so subclasses supply only the navigation methods.
 */
package app.proto;

import java.util.Iterator;
import java.util.ListIterator;

public abstract class ImmutableListIterator2<E> implements ListIterator<E>, Iterator<E> {
    @Deprecated
    public final void add(E e) {
        throw new UnsupportedOperationException();
    }

    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Deprecated
    public final void set(E e) {
        throw new UnsupportedOperationException();
    }
}
