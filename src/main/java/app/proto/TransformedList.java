/*
 * Presents another list mapped through a function as a view: size and emptiness come from the
 * source, get applies the function on each call, and clear and remove by index throw
 * UnsupportedOperationException.
 */
package app.proto;

import com.google.common.base.Function;
import java.io.Serializable;
import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.RandomAccess;

public final class TransformedList extends AbstractList implements RandomAccess, Serializable {
    public final List fromList;
    public final Function function;

    public TransformedList(List fromList, Function function) {
        // A null source fails here rather than on first use.
        Objects.requireNonNull(fromList);
        this.fromList = fromList;
        this.function = function;
    }

    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final Object get(int i) {
        // With source [1, 2, 3] and a doubling function, get(1) returns 4, recomputed on each
        // call.
        return this.function.apply(this.fromList.get(i));
    }

    @Override
    public final boolean isEmpty() {
        return this.fromList.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // AbstractList's listIterator() calls listIterator(0), so plain iteration also goes
        // through the adapter.
        return listIterator();
    }

    @Override
    public final ListIterator listIterator(int i) {
        return new ListIteratorAdapter(this, this.fromList.listIterator(i));
    }

    @Override
    public final Object remove(int i) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int size() {
        return this.fromList.size();
    }
}
