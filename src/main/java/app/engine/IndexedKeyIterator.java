/*
 * Iterates over a CompactMap by index, with elementAt returning the key at position i through
 * CompactMap.keyAt.
 */
package app.engine;

import app.mlkit.internal.CompactMap;
import app.mlkit.internal.MapIterator;

public final class IndexedKeyIterator extends MapIterator {
    public final CompactMap keys;

    public IndexedKeyIterator(CompactMap map) {
        super(map);
        this.keys = map;
    }

    @Override
    public final Object elementAt(int i) {
        return CompactMap.keyAt(this.keys, i);
    }
}
