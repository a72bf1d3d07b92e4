package app.mlkit.internal;

import java.util.Iterator;
import java.util.Map;

/**
 * Entry set backed by an interleaved key-value array. Membership is checked against the map, not
 * the array.
 */
public final class ImmutableEntryMap extends BaseImmutableSet {
    public final transient BaseImmutableMap map;
    public final transient Object[] entries;
    public final transient int size;

    public ImmutableEntryMap(BaseImmutableMap immutableMap, Object[] entryArray, int entryCount) {
        this.map = immutableMap;
        this.entries = entryArray;
        this.size = entryCount;
    }

    public final PremiumBottomDialog createEntryList() {
        return new EntryListView(this);
    }

    public final boolean contains(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            Object key = entry.getKey();
            Object value = entry.getValue();
            // A null value never matches. Otherwise the value must equal the map's current mapping
            // for the key.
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
        PremiumBottomDialog premiumBottomDialog = this.cachedList;
        // The entry list is built on first use and cached, so it is shared by copyIntoArray and
        // iterator.
        if (premiumBottomDialog == null) {
            premiumBottomDialog = createEntryList();
            this.cachedList = premiumBottomDialog;
        }
        return premiumBottomDialog.copyIntoArray(array);
    }

    public final Iterator iterator() {
        PremiumBottomDialog premiumBottomDialog = this.cachedList;
        if (premiumBottomDialog == null) {
            premiumBottomDialog = createEntryList();
            this.cachedList = premiumBottomDialog;
        }
        return premiumBottomDialog.listIterator(0);
    }
}
