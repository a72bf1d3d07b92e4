/*
 * Builds a new immutable key-value entry for each index elementAt is given.
 */
package app.mlkit.internal;

import java.util.AbstractMap;

/**
 * Iterates a CompactMap's entries in storage order.
 */
public final class EntryIterator extends MapIterator {
    public EntryIterator(CompactMap owner) {
        super(owner);
    }

    @Override
    public Object elementAt(int index) {
        // The entry is a copy; its setValue throws.
        return new AbstractMap.SimpleImmutableEntry(CompactMap.keyAt(this.map, index), CompactMap.valueAt(this.map, index));
    }
}
