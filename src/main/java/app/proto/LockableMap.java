/*
 * Extends LinkedHashMap with a public mutable flag that clear, put, putAll and remove check before
 * changing anything, throwing UnsupportedOperationException once it is false. put and putAll
 * reject null keys and values, and equals and hashCode compare byte-array values by content rather
 * than by identity. EMPTY is the shared instance frozen in the static initializer.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class LockableMap extends LinkedHashMap {
    public static final LockableMap EMPTY = new LockableMap();
    /**
     * Setting this to false freezes the map for the mutating overrides that call checkMutable.
     */
    public boolean mutable = true;

    public LockableMap() {
    }

    public LockableMap(Map map) {
        super(map);
    }

    // Byte arrays are hashed by content, with a zero result replaced by 1.
    public static int hashOf(Object object) {
        // Example: bytes {1, 2} start at length 2, then 2*31+1 = 63 and 63*31+2 = 1955, so two
        // arrays with equal content give equal hashes.
        if (object instanceof byte[]) {
            byte[] bytes = (byte[]) object;
            Charset charset = Internal.CHARSET;
            int length = bytes.length;
            int hash = length;
            for (int index = 0; index < length; index++) {
                hash = hash * 31 + bytes[index];
            }
            return hash == 0 ? 1 : hash;
        }
        // Values implementing Sized throw here; any other object uses its own hashCode.
        if (!(object instanceof Sized)) {
            return object.hashCode();
        }
        throw new UnsupportedOperationException();
    }

    public final void checkMutable() {
        if (!this.mutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final void clear() {
        this.checkMutable();
        super.clear();
    }

    @Override
    public final Set entrySet() {
        if (this.isEmpty()) {
            return Collections.emptySet();
        }
        return super.entrySet();
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Map) {
            Map other = (Map) object;
            if (this == other) {
                return true;
            }
            // Sizes are compared first so that finding each of this map's keys in the other also
            // shows the other has no extra keys.
            if (this.size() != other.size()) {
                return false;
            }
            for (Object element : this.entrySet()) {
                Map.Entry entry = (Map.Entry) element;
                if (!other.containsKey(entry.getKey())) {
                    return false;
                }
                Object value = entry.getValue();
                Object otherValue = other.get(entry.getKey());
                // Arrays.equals is used only when both values are byte arrays; a byte array
                // against any other type falls back to equals.
                if (!(value instanceof byte[]) || !(otherValue instanceof byte[])) {
                    if (!value.equals(otherValue)) {
                        return false;
                    }
                } else if (!Arrays.equals(((byte[]) value), ((byte[]) otherValue))) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 0;
        for (Object element : this.entrySet()) {
            int keyHash = LockableMap.hashOf(((Map.Entry) element).getKey());
            // Each entry contributes value hash XOR key hash, and the sum does not depend on
            // iteration order.
            hash += LockableMap.hashOf(((Map.Entry) element).getValue()) ^ keyHash;
        }
        return hash;
    }

    @Override
    public final Object put(Object key, Object value) {
        this.checkMutable();
        Charset charset = Internal.CHARSET;
        Objects.requireNonNull(key);
        Objects.requireNonNull(value);
        return super.put(key, value);
    }

    @Override
    public final void putAll(Map map) {
        this.checkMutable();
        Iterator iterator = map.keySet().iterator();
        // Every key and value is null-checked before super.putAll runs, so a null anywhere throws
        // before any entry is added.
        do {
            if(!iterator.hasNext()) {
                break;
            }
            Object key = iterator.next();
            Charset charset = Internal.CHARSET;
            Objects.requireNonNull(key);
            Object value = map.get(key);
            Objects.requireNonNull(value);
        }
        while(true);
        super.putAll(map);
    }

    @Override
    public final Object remove(Object key) {
        this.checkMutable();
        return super.remove(key);
    }

    static {
        EMPTY.mutable = false;
    }
}
