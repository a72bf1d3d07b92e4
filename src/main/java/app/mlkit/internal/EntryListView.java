/*
 * Shows an ImmutableEntryMap's flat entries array, where keys and values alternate, as a list of
 * immutable Map.Entry pairs sized by the map's pair count.
 */
package app.mlkit.internal;

import java.util.AbstractMap;
import java.util.Objects;

import com.google.common.base.Preconditions;

public final class EntryListView extends ImmutableListBase {
    public final ImmutableEntryMap source;

    public EntryListView(ImmutableEntryMap immutableEntryMap) {
        this.source = immutableEntryMap;
    }

    public final Object get(int index) {
        Preconditions.checkElementIndex(index, this.source.size);
        ImmutableEntryMap immutableEntryMap = this.source;
        // Pair i sits at slots 2i and 2i+1, so index 3 reads slots 6 and 7.
        int keyIndex = index + index;
        Object key = immutableEntryMap.entries[keyIndex];
        Objects.requireNonNull(key);
        Object value = this.source.entries[keyIndex + 1];
        Objects.requireNonNull(value);
        return new AbstractMap.SimpleImmutableEntry(key, value);
    }

    public final int size() {
        return this.source.size;
    }
}
