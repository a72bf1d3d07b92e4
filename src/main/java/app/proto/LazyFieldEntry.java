/*
 * Map.Entry wrapper for entries whose values are LazyField holders. Keys pass straight through,
 * and setValue swaps the message held inside the existing LazyField instead of replacing the map's
 * value.
 */
package app.proto;

import java.util.Map;

public final class LazyFieldEntry implements Map.Entry {
    public final Map.Entry entry;

    @Override
    public final Object getValue() {
        if ((LazyField) this.entry.getValue() != null) {
            throw null;
        }
        return null;
    }

    @Override
    public final Object setValue(Object obj) {
        if (obj instanceof GeneratedMessageBase) {
            LazyField lazyField = (LazyField) this.entry.getValue();
            GeneratedMessageBase messageLite = (GeneratedMessageBase) obj;
            ProtoResultAccessor messageLite2 = lazyField.value;
            // Clearing cachedBytes drops any bytes cached for the old message, so they do not stay
            // paired with the new one.
            lazyField.cachedBytes = null;
            lazyField.value = messageLite;
            // Returns the previous message, as Map.Entry.setValue requires. Any value that is not
            // a GeneratedMessageBase is rejected below.
            return messageLite2;
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    public LazyFieldEntry(Map.Entry entry) {
        this.entry = entry;
    }
}
