/*
 * Base for read-only collections: each mutator overridden here is final and throws
 * UnsupportedOperationException. Subclasses supply only the reading methods and copyIntoArray.
 */
package app.proto;

import java.util.AbstractCollection;
import java.util.Collection;

// Collection that refuses every change.
public abstract class AbstractImmutableCollection extends AbstractCollection {
    // Copies the elements into dst from index 0; returns how many were copied.
    public abstract int copyIntoArray(Object[] dst);

    @Override
    @Deprecated
    public final boolean add(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean remove(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean addAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean removeAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final boolean retainAll(Collection elements) {
        throw new UnsupportedOperationException();
    }

    @Override
    @Deprecated
    public final void clear() {
        throw new UnsupportedOperationException();
    }
}
