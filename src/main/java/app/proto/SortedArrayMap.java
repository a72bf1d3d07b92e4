/*
 * Map for Comparable keys that keeps the smallest keys in a sorted list capped at maxArraySize and
 * sends the rest to a TreeMap. Lookups binary-search the list first and then fall back to the
 * tree. putSorted pushes the list's last entry into the tree when the list is full, and
 * removeArrayEntryAt pulls the tree's first entry back up, so each list key stays below each
 * overflow key. Every mutator goes through checkMutable, so after makeImmutable they throw.
 */
package app.proto;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

// Keeps up to maxArraySize entries in a sorted list; further entries go to a TreeMap.
public class SortedArrayMap extends AbstractMap {
    public static final int UNSET = 0;
    /**
     * Set by makeImmutable; the mutators read it through checkMutable.
     */
    public boolean immutable;
    /**
     * Created lazily by entrySet; volatile so a view built on one thread is visible to others,
     * though two racing threads may each build one.
     */
    public volatile EntrySetView entrySetCache;
    /**
     * Capacity of the sorted list; a key whose insertion point reaches this value goes to the
     * overflow map instead.
     */
    public final int maxArraySize;
    /**
     * Holds MapEntryPair objects sorted by key; starts as the shared empty list and becomes an
     * ArrayList on the first insertion.
     */
    public List entryList;
    /**
     * Starts as the shared empty map; getOverflowEntriesMap swaps in a TreeMap on first use.
     */
    public Map overflowEntries;
    /**
     * Reverse-order view of the same TreeMap, replaced together with overflowEntries.
     */
    public Map descendingOverflowEntries;

    /**
     * A maxArraySize of 0 sends every key to the overflow map, because an empty list gives
     * insertion point 0, which already reaches the cap.
     */
    public SortedArrayMap(int maxArraySize) {
        this.maxArraySize = maxArraySize;
        this.entryList = Collections.emptyList();
        this.overflowEntries = Collections.emptyMap();
        this.descendingOverflowEntries = Collections.emptyMap();
    }

    public void makeImmutable() {
        if (!immutable) {
            // Empty maps become the shared empty map; others are wrapped so reads still work but
            // writes through the wrapper throw.
            overflowEntries = overflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowEntries);
            descendingOverflowEntries = descendingOverflowEntries.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflowEntries);
            this.immutable = true;
        }
    }

    public final Iterable getOverflowEntriesIterable() {
        return this.overflowEntries.isEmpty() ? new EmptyIterable() : this.overflowEntries.entrySet();
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        // The isEmpty checks mean the shared empty list and map are never asked to change.
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowEntries.isEmpty()) {
            this.overflowEntries.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object key) {
        // A key that is not Comparable throws ClassCastException at this cast.
        Comparable comparable = (Comparable) key;
        return binarySearchInArray(comparable) >= 0 || this.overflowEntries.containsKey(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object key) {
        // A list hit returns the stored value directly; otherwise the overflow map answers, giving
        // null for an absent key.
        int binarySearchInArray = binarySearchInArray((Comparable) key);
        if (binarySearchInArray >= 0) {
            return ((MapEntryPair) this.entryList.get(binarySearchInArray)).value;
        }
        return this.overflowEntries.get(key);
    }

    public final Object putSorted(Comparable comparable, Object value) {
        checkMutable();
        int binarySearchInArray = binarySearchInArray(comparable);
        // A key already in the list keeps its slot; only its value changes through setValue, whose
        // result is returned.
        if (binarySearchInArray >= 0) {
            return ((MapEntryPair) this.entryList.get(binarySearchInArray)).setValue(value);
        }
        checkMutable();
        boolean isEmpty = this.entryList.isEmpty();
        List list = this.entryList;
        // The first insertion replaces the shared empty list with an ArrayList sized to
        // maxArraySize; the list never grows past that size because a full list evicts before
        // adding.
        if (isEmpty && !(list instanceof ArrayList)) {
            this.entryList = new ArrayList(this.maxArraySize);
        }
        // Decodes the negative search result: -3 means insertion point 2.
        int insertAt = -(binarySearchInArray + 1);
        // With maxArraySize 2 and keys 1 and 3 in the list, key 5 gets insertAt 2 and goes to the
        // tree; a key already in the tree lands here too, so its value is replaced.
        if (insertAt >= this.maxArraySize) {
            return getOverflowEntriesMap().put(comparable, value);
        }
        int size = this.entryList.size();
        int max = this.maxArraySize;
        // A full list drops its largest entry into the tree to make room; for example, with keys 1
        // and 3 and maxArraySize 2, inserting 2 moves 3 to the tree.
        if (size == max) {
            MapEntryPair evicted = (MapEntryPair) this.entryList.remove(max - 1);
            getOverflowEntriesMap().put(evicted.key, evicted.value);
        }
        this.entryList.add(insertAt, new MapEntryPair(
            this,
            comparable,
            value));
        // The key was new to both the list and the tree, so there is no previous value.
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object key, Object value) {
        return putSorted((Comparable) key, value);
    }

    @Override // java.util.Map
    public final int size() {
        return this.entryList.size() + this.overflowEntries.size();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any other Map falls back to AbstractMap's entry-by-entry comparison.
        if (!(obj instanceof SortedArrayMap)) {
            return super.equals(obj);
        }
        SortedArrayMap other = (SortedArrayMap) obj;
        int size = size();
        if (size != other.size()) {
            return false;
        }
        int arraySize = getArraySize();
        int otherArraySize = other.getArraySize();
        // Maps built with different maxArraySize can hold equal contents split at different
        // points, so the whole entry sets are compared.
        if (arraySize != otherArraySize) {
            return entrySet().equals(other.entrySet());
        }
        for (int i = 0; i < arraySize; i++) {
            if (!getArrayEntryAt(i).equals(other.getArrayEntryAt(i))) {
                return false;
            }
        }
        // Sizes differ only when overflow entries exist; the lists already matched pairwise, so
        // only the trees remain to compare.
        if (arraySize != size) {
            return this.overflowEntries.equals(other.overflowEntries);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds each list entry's hash to the overflow map's hash, which a Map defines as the sum
        // of its entries' hashes.
        int arraySize = getArraySize();
        int hash = 0;
        for (int i = 0; i < arraySize; i++) {
            hash += ((MapEntryPair) this.entryList.get(i)).hashCode();
        }
        if (this.overflowEntries.size() > 0) {
            return hash + this.overflowEntries.hashCode();
        }
        return hash;
    }

    // Returns the index of the key, or -(insertion point + 1) when it is not in the list.
    public final int binarySearchInArray(Comparable comparable) {
        // size holds the last index. Checking the last key first lets ascending appends return
        // without a search; for example, with keys 1, 3 and 5, key 7 returns -(2+2) = -4, which is
        // insertion point 3.
        int size = this.entryList.size() - 1;
        if (size >= 0) {
            int compareTo = comparable.compareTo(((MapEntryPair) this.entryList.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        // Binary search over indices i to size; on a miss, i is the insertion point. For example,
        // key 4 among 1, 3 and 5 ends with i at 2 and returns -3. An empty list returns -1.
        while (i <= size) {
            int mid = (i + size) / 2;
            int compareTo2 = comparable.compareTo(((MapEntryPair) this.entryList.get(mid)).key);
            if (compareTo2 < 0) {
                size = mid - 1;
            } else if (compareTo2 <= 0) {
                return mid;
            } else {
                i = mid + 1;
            }
        }
        return -(i + 1);
    }

    public final int getArraySize() {
        return this.entryList.size();
    }

    public final Map.Entry getArrayEntryAt(int i) {
        return (Map.Entry) this.entryList.get(i);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        // Built on the first call and reused afterwards.
        if (this.entrySetCache == null) {
            this.entrySetCache = new EntrySetView(this);
        }
        return this.entrySetCache;
    }

    public final Object removeArrayEntryAt(int i) {
        checkMutable();
        Object value = ((MapEntryPair) this.entryList.remove(i)).value;
        // When the tree has entries, its smallest one moves up and is appended at the end. That
        // keeps the list sorted, since it exceeds every remaining list key, and keeps the list
        // full while overflow entries remain.
        if (!this.overflowEntries.isEmpty()) {
            Iterator it = getOverflowEntriesMap().entrySet().iterator();
            List list = this.entryList;
            Map.Entry entry = (Map.Entry) it.next();
            list.add(new MapEntryPair(
                this,
                (Comparable) entry.getKey(),
                entry.getValue()));
            // Removes the promoted entry from the tree through the iterator, so it is not held
            // twice.
            it.remove();
        }
        return value;
    }

    public final SortedMap getOverflowEntriesMap() {
        // Runs before the cast below, so the cast never meets the unmodifiable wrapper made by
        // makeImmutable.
        checkMutable();
        // Creates a TreeMap only once; an existing TreeMap is reused even when it is empty.
        if (this.overflowEntries.isEmpty() && !(this.overflowEntries instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowEntries = treeMap;
            this.descendingOverflowEntries = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowEntries;
    }

    public final void checkMutable() {
        if (this.immutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override // java.util.Map
    public final Object remove(Object key) {
        checkMutable();
        Comparable comparable = (Comparable) key;
        int binarySearchInArray = binarySearchInArray(comparable);
        if (binarySearchInArray >= 0) {
            return removeArrayEntryAt(binarySearchInArray);
        }
        // A key missing from the list and from an empty tree returns null without a tree lookup.
        if (this.overflowEntries.isEmpty()) {
            return null;
        }
        return this.overflowEntries.remove(comparable);
    }
}
