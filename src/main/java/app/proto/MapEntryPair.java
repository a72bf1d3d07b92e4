/*
 * Key/value entry stored by a SortedArrayMap. Entries order by key alone, yet they equal any
 * Map.Entry with a matching key and value under null-aware comparison. The key is final, while
 * setValue first calls the owning map's checkMutable, so every value change passes through that
 * map's mutability rule.
 */
package app.proto;

import java.util.Map;

public final class MapEntryPair implements Map.Entry, Comparable {
    public final SortedArrayMap owner;

    public final Comparable key;
    public Object value;

    public final int compareTo(Object other)
    {
        // Compares keys only; values never affect order. A null key or an argument that is not a
        // MapEntryPair throws instead of comparing.
        return key.compareTo(((MapEntryPair)other).key);
    }

    public final boolean equals(Object other)
    {
        if (other == this)
            return true;
        if (!(other instanceof Map.Entry))
            return false;
        Map.Entry entry = (Map.Entry) other;
        Comparable currentKey = key;
        Object otherKey = entry.getKey();
        boolean matches;
        // A null key matches only a null key; otherwise the key's own equals decides, and the same
        // rule is applied to values below.
        if (currentKey == null) {
            if (otherKey == null)
                matches = true;
            else
                matches = false;
        } else
        {
            matches = currentKey.equals(otherKey);
        }

        if (!matches)
            return false;

        Object currentValue = value;
        Object otherValue = entry.getValue();
        if (currentValue == null) {
            if (otherValue == null)
                matches = true;
            else
                matches = false;
        } else
        {
            matches = currentValue.equals(otherValue);
        }

        return matches;
    }

    @Override
    public final Object getKey()
    {
        return key;
    }

    public final Object getValue()
    {
        return value;
    }

    public final int hashCode()
    {
        Object current = key;
        int keyHash;
        if (current == null)
            keyHash = 0;
        else
            keyHash = current.hashCode();
        current = value;
        int valueHash;
        if (current == null)
            valueHash = 0;
        else
            valueHash = current.hashCode();
        // XOR of key and value hashes, with null counted as 0, in line with the Map.Entry
        // contract. For example, key hash 5 and value hash 3 give 6.
        return keyHash ^ valueHash;
    }

    public final Object setValue(Object newValue)
    {
        SortedArrayMap map = owner;
        int unset = SortedArrayMap.UNSET;
        // checkMutable runs before the assignment, so if it throws the old value stays in place.
        map.checkMutable();
        Object previous = value;
        value = newValue;
        return previous;
    }

    public final String toString()
    {
        // Nulls print through String.valueOf, so key 7 with a null value renders as 7=null.
        return String.valueOf(key) + "=" + String.valueOf(value);
    }

    public MapEntryPair(SortedArrayMap owner, Comparable key, Object value)
    {
        this.owner = owner;
        this.key = key;
        this.value = value;
    }
}
