/*
 * Wraps a map-entry iterator: hasNext and remove pass straight through, and next hands back each
 * entry whose value is a LazyField inside a new LazyFieldEntry, and any other entry as it is.
 */
package app.proto;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    public final Iterator iterator;

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }

    @Override
    public final Object next() {
        Iterator iterator = this.iterator;
        Object next = iterator.next();
        Map.Entry entry = (Map.Entry) next;
        if (entry.getValue() instanceof LazyField) {
            return new LazyFieldEntry(entry);
        }
        return entry;
    }

    public EntryIterator(Iterator it) {
        this.iterator = it;
    }
}
