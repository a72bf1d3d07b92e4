/*
 * Presents a SortedArrayMap's contents as a set of map entries, delegating every change to the map
 * itself. An entry counts as contained when the map's value for its key matches by reference or by
 * equals, and add and remove apply that test first. Iteration walks entryList and then the
 * overflowEntries map.
 */
package app.proto;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public final class EntrySetView extends AbstractSet {
    public final SortedArrayMap map;

    public EntrySetView(SortedArrayMap map) {
        this.map = map;
    }

    @Override
    public final boolean add(Object object) {
        Map.Entry entry = (Map.Entry) object;
        // An entry whose key is present with a different value is not contained, so put replaces
        // that value and add returns true.
        if (!this.contains(entry)) {
            SortedArrayMap sortedMap = this.map;
            sortedMap.put((Comparable) entry.getKey(), entry.getValue());
            return true;
        }
        return false;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object object) {
        Map.Entry entry = (Map.Entry) object;
        SortedArrayMap sortedMap = this.map;
        Object stored = sortedMap.get(entry.getKey());
        Object value = entry.getValue();
        if (stored != value) {
            if (stored == null) {
                return false;
            }
            // Identical references, including two nulls, have already matched; here a null stored
            // value or unequal values mean no match.
            if (!stored.equals(value)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Iterator iterator() {
        return com.google.common.collect.Iterators.concat(this.map.entryList.iterator(), this.map.overflowEntries.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object object) {
        Map.Entry entry = (Map.Entry) object;
        if (this.contains(entry)) {
            SortedArrayMap sortedMap = this.map;
            sortedMap.remove(entry.getKey());
            return true;
        }
        return false;
    }

    @Override
    public final int size() {
        SortedArrayMap sortedMap = this.map;
        return sortedMap.size();
    }
}
