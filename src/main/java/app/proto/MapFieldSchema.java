/*
 * Freezes LockableMap values in place and merges the entries of one map into another.
 */
package app.proto;

// Freezes and merges the LockableMap values of map fields.
public class MapFieldSchema {
    public Object toImmutable(Object map) {
        ((LockableMap) map).mutable = false;
        return map;
    }

    public Object mergeFrom(Object map, Object other) {
        LockableMap target = (LockableMap) map;
        LockableMap source = (LockableMap) other;
        if (source.isEmpty()) {
            return target;
        }
        // A frozen target is copied first, so the frozen map stays unchanged and a new map is
        // returned.
        if (!target.mutable) {
            target = new LockableMap(target);
        }
        target.putAll(source);
        return target;
    }
}
