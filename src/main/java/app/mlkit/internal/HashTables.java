package app.mlkit.internal;

import java.util.Objects;

/**
 * Bucket-chain helpers for CompactMap's arrays.
 */
public final class HashTables {
    /**
     * Unlinks the entry for key (and value, unless values is null) from its bucket chain and
     * returns its index, or -1 when there is none. The arrays' slots are left for the caller.
     */
    public static int removeEntry(Object key, Object value, int mask, Object table, int[] entries, Object[] keys, Object[] values) {
        int[] buckets = (int[]) table;
        int bucket = CompactMap.hash(key) & mask;
        int previous = -1;
        for (int i = buckets[bucket] - 1; i >= 0; previous = i, i = entries[i] - 1) {
            if (Objects.equals(keys[i], key) && (values == null || Objects.equals(values[i], value))) {
                if (previous == -1) {
                    buckets[bucket] = entries[i];
                } else {
                    entries[previous] = entries[i];
                }
                return i;
            }
        }
        return -1;
    }
}
