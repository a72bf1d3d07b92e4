/*
 * Presents a Map's keys as a Set. Membership, emptiness and size come straight from the map, and
 * iteration uses the map's own key set, so the view follows later changes to the map.
 */
package app.engine;

import java.util.AbstractSet;
import java.util.Iterator;
import java.util.Map;

public class MapKeySetView extends AbstractSet {
    public final Map backing;

    public MapKeySetView(Map backing) {
        this.backing = backing;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.backing.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.backing.isEmpty();
    }

    @Override
    public final int size() {
        return this.backing.size();
    }

    @Override
    public Iterator iterator() {
        return this.backing.keySet().iterator();
    }
}
