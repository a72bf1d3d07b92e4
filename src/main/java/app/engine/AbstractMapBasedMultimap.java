package app.engine;

import java.util.Collection;
import java.util.Map;

/**
 * Multimap kept as a map from each key to the collection of its values; totalSize counts all
 * values. WrappedCollection keeps both up to date.
 */
public abstract class AbstractMapBasedMultimap {
    public final Map<Object, Collection> map;
    public int totalSize;

    public AbstractMapBasedMultimap(Map<Object, Collection> map) {
        this.map = map;
    }
}
