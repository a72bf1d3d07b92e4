/*
 * Entry-set view of a CompactMap that reads and writes through to it. Each operation first asks
 * delegate(); when that returns a map, the call goes to that map's own entry set. Otherwise the
 * view works on the compact arrays, finding a key by index and comparing values with
 * Objects.equals, so a null value matches a null value.
 */
package app.mlkit.internal;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;


public final class EntrySetView extends AbstractSet {
    public final CompactMap backing;

    public EntrySetView(CompactMap backingMap) {
        this.backing = backingMap;
    }

    public final void clear() {
        this.backing.clear();
    }

    public final boolean contains(Object obj) {
        Map delegate = this.backing.delegate();
        if (delegate != null) {
            return delegate.entrySet().contains(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            int index = this.backing.indexOf(entry.getKey());
            if (index != -1 && Objects.equals(CompactMap.valueAt(this.backing, index), entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    public final Iterator iterator() {
        CompactMap owner = this.backing;
        Map delegate = owner.delegate();
        return delegate != null ? delegate.entrySet().iterator() : new EntryIterator(owner);
    }

    public final boolean remove(Object obj) {
        Map delegate = this.backing.delegate();
        if (delegate != null) {
            return delegate.entrySet().remove(obj);
        }
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            CompactMap owner = this.backing;
            // When no tables are allocated, the map holds nothing to remove.
            if (owner.needsAllocation()) {
                return false;
            }
            int mask = owner.hashMask();
            Object key = entry.getKey();
            Object value = entry.getValue();
            Object table = this.backing.table;
            Objects.requireNonNull(table);
            int[] entries = this.backing.entries;
            Objects.requireNonNull(entries);
            Object[] keys = this.backing.keys;
            Objects.requireNonNull(keys);
            Object[] values = this.backing.values;
            Objects.requireNonNull(values);
            // Both key and value must match for a removal; the result is the freed slot, or -1
            // when no such pair exists.
            int removedIndex = HashTables.removeEntry(key, value, mask, table, entries, keys, values);
            if (removedIndex == -1) {
                return false;
            }
            // The last entry is moved into the freed slot before size shrinks, which keeps entries
            // packed; the modCount bump then makes open iterators fail on their next step.
            this.backing.moveLastEntry(removedIndex, mask);
            CompactMap updated = this.backing;
            updated.size--;
            updated.incrementModCount();
            return true;
        }
        return false;
    }

    public final int size() {
        return this.backing.size();
    }
}
