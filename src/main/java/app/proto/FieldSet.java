/*
 * Wraps a SortedArrayMap of extension values with an immutable flag. makeImmutable freezes the map
 * and sets the flag once. clone builds a new set and fills it through mergeFrom. equals and
 * hashCode use only the map, so a frozen set and an unfrozen set with the same entries are equal.
 */
package app.proto;

import java.util.Iterator;
import java.util.Map;

// Extension values of an extendable message, keyed by extension.
public final class FieldSet implements Cloneable {
    public static final FieldSet EMPTY = new FieldSet();
    public final SortedArrayMap fields = new SortedArrayMap(16);
    public boolean immutable;

    static {
        // EMPTY is shared, so it is frozen during class initialization, before any code can reach
        // it.
        EMPTY.makeImmutable();
    }

    public final void makeImmutable() {
        if (!this.immutable) {
            this.fields.makeImmutable();
            this.immutable = true;
        }
    }

    public final Iterator iterator() {
        return new EntryIterator(this.fields.entrySet().iterator());
    }

    public final void mergeFrom(FieldSet other) {
        for (Object entry : other.fields.entrySet()) {
            // put overwrites existing keys, so on a duplicate key the value from other wins.
            this.fields.put(((Map.Entry) entry).getKey(), ((Map.Entry) entry).getValue());
        }
    }

    @Override
    public final FieldSet clone() {
        FieldSet copy = new FieldSet();
        // Only entries are copied and the values are the same references; the copy starts unfrozen
        // even when this set is frozen.
        copy.mergeFrom(this);
        return copy;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof FieldSet && this.fields.equals(((FieldSet) other).fields);
    }

    @Override
    public final int hashCode() {
        return this.fields.hashCode();
    }
}
