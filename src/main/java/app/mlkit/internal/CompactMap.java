package app.mlkit.internal;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Hash map kept in parallel arrays. keys and values hold the entries in insertion order; table
 * holds for each bucket the index of its first entry plus one, and entries holds for each entry
 * the index of the next one in its bucket plus one (0 ends a chain). The low five bits of modCount
 * give the table size as a power of two; every change adds 32.
 */
public class CompactMap extends AbstractMap {
    public Object table;
    public int[] entries;
    public Object[] keys;
    public Object[] values;
    public int size;
    public int modCount;

    /** The map holding the entries when table is one, else null and the arrays are used. */
    public Map delegate() {
        return this.table instanceof Map ? (Map) this.table : null;
    }

    public boolean needsAllocation() {
        return this.table == null;
    }

    public int hashMask() {
        return (1 << (this.modCount & 31)) - 1;
    }

    public void incrementModCount() {
        this.modCount += 32;
    }

    static int hash(Object key) {
        int h = key == null ? 0 : key.hashCode();
        return h ^ (h >>> 16);
    }

    public static Object keyAt(CompactMap map, int index) {
        return map.keys[index];
    }

    public static Object valueAt(CompactMap map, int index) {
        return map.values[index];
    }

    /** Index of the entry for key, or -1. */
    public int indexOf(Object key) {
        if (needsAllocation()) {
            return -1;
        }
        int[] buckets = (int[]) this.table;
        for (int i = buckets[hash(key) & hashMask()] - 1; i >= 0; i = this.entries[i] - 1) {
            if (Objects.equals(this.keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Object get(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.get(key);
        }
        int index = indexOf(key);
        return index == -1 ? null : this.values[index];
    }

    @Override
    public boolean containsKey(Object key) {
        Map delegate = delegate();
        return delegate != null ? delegate.containsKey(key) : indexOf(key) != -1;
    }

    @Override
    public Object put(Object key, Object value) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.put(key, value);
        }
        int index = indexOf(key);
        if (index != -1) {
            Object old = this.values[index];
            this.values[index] = value;
            return old;
        }
        if (needsAllocation() || this.size == this.keys.length) {
            resize(needsAllocation() ? 8 : this.keys.length * 2);
        }
        int[] buckets = (int[]) this.table;
        int bucket = hash(key) & hashMask();
        this.entries[this.size] = buckets[bucket];
        buckets[bucket] = this.size + 1;
        this.keys[this.size] = key;
        this.values[this.size] = value;
        this.size++;
        incrementModCount();
        return null;
    }

    /** Grows the arrays to capacity (a power of two) and rebuilds the bucket chains. */
    void resize(int capacity) {
        int bits = Integer.numberOfTrailingZeros(capacity);
        this.keys = this.keys == null ? new Object[capacity] : Arrays.copyOf(this.keys, capacity);
        this.values = this.values == null ? new Object[capacity] : Arrays.copyOf(this.values, capacity);
        this.entries = new int[capacity];
        int[] buckets = new int[capacity];
        this.table = buckets;
        this.modCount = (this.modCount & ~31) | bits;
        for (int i = 0; i < this.size; i++) {
            int bucket = hash(this.keys[i]) & (capacity - 1);
            this.entries[i] = buckets[bucket];
            buckets[bucket] = i + 1;
        }
    }

    @Override
    public Object remove(Object key) {
        Map delegate = delegate();
        if (delegate != null) {
            return delegate.remove(key);
        }
        if (needsAllocation()) {
            return null;
        }
        int mask = hashMask();
        int index = HashTables.removeEntry(key, null, mask, this.table, this.entries, this.keys, null);
        if (index == -1) {
            return null;
        }
        Object old = this.values[index];
        moveLastEntry(index, mask);
        this.size--;
        incrementModCount();
        return old;
    }

    /** Moves the last entry into the slot at dstIndex, already unlinked, and clears the last slot. */
    public void moveLastEntry(int dstIndex, int mask) {
        int last = this.size - 1;
        if (dstIndex < last) {
            Object key = this.keys[last];
            this.keys[dstIndex] = key;
            this.values[dstIndex] = this.values[last];
            this.entries[dstIndex] = this.entries[last];
            int[] buckets = (int[]) this.table;
            int bucket = hash(key) & mask;
            if (buckets[bucket] == last + 1) {
                buckets[bucket] = dstIndex + 1;
            } else {
                int i = buckets[bucket] - 1;
                while (this.entries[i] != last + 1) {
                    i = this.entries[i] - 1;
                }
                this.entries[i] = dstIndex + 1;
            }
        }
        this.keys[last] = null;
        this.values[last] = null;
        this.entries[last] = 0;
    }

    @Override
    public void clear() {
        Map delegate = delegate();
        if (delegate != null) {
            delegate.clear();
            return;
        }
        if (needsAllocation()) {
            return;
        }
        incrementModCount();
        Arrays.fill(this.keys, 0, this.size, null);
        Arrays.fill(this.values, 0, this.size, null);
        Arrays.fill(this.entries, 0, this.size, 0);
        Arrays.fill((int[]) this.table, 0);
        this.size = 0;
    }

    @Override
    public int size() {
        Map delegate = delegate();
        return delegate != null ? delegate.size() : this.size;
    }

    @Override
    public boolean isEmpty() {
        return size() == 0;
    }

    @Override
    public Set entrySet() {
        return new EntrySetView(this);
    }
}
