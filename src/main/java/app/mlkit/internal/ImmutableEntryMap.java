/*
 * Immutable entry set over a map. Membership is answered by looking the key up in the map, while
 * iteration and array copies walk a flat key/value array through an EntryListView. That view is
 * made on first use and kept in cachedList, so the iterator and copyIntoArray share one instance.
 */
package app.mlkit.internal;

import java.util.Iterator;
import java.util.Map;

public final class ImmutableEntryMap extends BaseImmutableSet {
    public final transient Map map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntryMap(Map immutableMap, Object[] entryArray, int entryCount) {
        this.map = immutableMap;
        this.entries = entryArray;
        this.size = entryCount;
    }

    public final ImmutableListBase createEntryList() {
        return new EntryListView(this);
    }

    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches, whatever the key; otherwise the entry counts only when
            // its value equals the map's value for that key.
            if (value != null && value.equals(this.map.get(key))) {
                return true;
            }
        }
        return false;
    }

    public final int size() {
        return this.size;
    }

    @Override
    public final int copyIntoArray(Object[] array) {
        ImmutableListBase entryList = this.cachedList;
        if (entryList == null) {
            entryList = createEntryList();
            this.cachedList = entryList;
        }
        return entryList.copyIntoArray(array);
    }

    public final Iterator iterator() {
        ImmutableListBase entryList = this.cachedList;
        if (entryList == null) {
            entryList = createEntryList();
            this.cachedList = entryList;
        }
        return entryList.listIterator(0);
    }
}
