/*
 * Mutable string list whose backing ArrayList holds String, LiteralByteString or byte[] elements.
 * Byte forms are decoded as UTF-8 only when they are read. get writes the decoded String back into
 * the slot when the bytes are valid UTF-8, so later reads skip decoding, while getRaw returns
 * whatever is stored. Writes go through ensureMutable. addAll from another LazyStringList copies
 * that list's raw elements, so byte forms stay undecoded.
 */
package app.proto;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LazyStringArrayList extends AbstractMutableList
        implements RandomAccess, LazyStringList {
    /**
     * Elements must be String, LiteralByteString or byte[]; get treats anything else as byte[] and
     * fails on the cast.
     */
    public final ArrayList list;

    public LazyStringArrayList() {
        this(10);
    }

    public LazyStringArrayList(int initialCapacity) {
        super();
        this.list = new ArrayList(initialCapacity);
    }

    /**
     * Decodes without caching, and is used for the values returned by remove and set. An empty
     * LiteralByteString gives "" without calling toString.
     */
    public static String stringFromObject(Object o) {
        if (o instanceof String) {
            return (String) o;
        }
        if (o instanceof LiteralByteString) {
            LiteralByteString bs = (LiteralByteString) o;
            Charset proseCharset = Internal.UTF_8;
            return bs.size() == 0 ? "" : bs.toString(proseCharset);
        }
        // Anything that is neither a String nor a LiteralByteString is taken to be a byte array.
        byte[] ba = (byte[]) o;
        return new String(ba, Internal.UTF_8);
    }

    @Override
    public final String get(final int index) {
        Object element = this.list.get(index);
        if (element instanceof String) {
            return (String) element;
        } else {
            String v;
            if (element instanceof LiteralByteString) {
                LiteralByteString bs = (LiteralByteString) element;
                Charset proseCharset = Internal.UTF_8;
                v = bs.size() == 0 ? "" : bs.toString(proseCharset);
                // Bytes that fail the UTF-8 check stay in the slot, so getRaw still returns them
                // and each later get decodes them again.
                if (bs.isValidUtf8()) {
                    // This cache write does not touch modCount, so a read during iteration is not
                    // counted as a modification.
                    this.list.set(index, v);
                }
            } else {
                byte[] ba = (byte[]) element;
                v = new String(ba, Internal.UTF_8);
                if (Utf8Validator.INSTANCE.isValidUtf8(ba, 0, ba.length)) {
                    this.list.set(index, v);
                }
            }

            return v;
        }
    }

    @Override
    public final int size() {
        return this.list.size();
    }

    @Override
    public final Object getRaw(final int index) {
        return this.list.get(index);
    }

    @Override
    public final void add(final int index, Object element) {
        // The cast comes first, so a non-String element throws before the list or modCount
        // changes.
        String it = (String) element;
        this.ensureMutable();
        this.list.add(index, it);
        ++this.modCount;
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        this.ensureMutable();
        // From another LazyStringList the raw elements are taken, possibly still bytes, so nothing
        // is decoded while copying.
        Collection c = collection instanceof LazyStringList ? ((LazyStringList) collection).getUnderlyingList() : collection;
        boolean was = this.list.addAll(index, c);
        // modCount goes up even when the collection was empty and nothing was added.
        ++this.modCount;
        return was;
    }

    @Override
    public final boolean addAll(Collection collection) {
        // Appends by delegating to the indexed overload with the current size.
        return this.addAll(this.size(), collection);
    }

    @Override
    public final void clear() {
        this.ensureMutable();
        this.list.clear();
        ++this.modCount;
    }

    @Override
    public final Object remove(final int index) {
        this.ensureMutable();
        Object removed = this.list.remove(index);
        ++this.modCount;
        // The removed element is returned decoded, whatever form it was stored in.
        return stringFromObject(removed);
    }

    @Override
    public final Object set(final int index, Object element) {
        String v = (String) element;
        this.ensureMutable();
        // Returns the previous element decoded; this method leaves modCount unchanged.
        return stringFromObject(this.list.set(index, v));
    }

    @Override
    public final List getUnderlyingList() {
        // A read-only view over the raw elements, which lets addAll copy them without decoding.
        return Collections.unmodifiableList(this.list);
    }

    @Override
    public final LazyStringList asUnmodifiable() {
        // A mutable list is wrapped; a list whose isMutable flag is already cleared is returned as
        // it is.
        return (LazyStringList) (this.isMutable ? new UnmodifiableProtoList(this) : this);
    }

    @Override
    public final ProtoList mutableCopyWithCapacity(int capacity) {
        // The capacity must hold every current element; size 5 with capacity 3 throws.
        if (capacity < this.size()) {
            throw new IllegalArgumentException();
        } else {
            ArrayList newList = new ArrayList(capacity);
            // Copies the raw elements, so byte forms stay undecoded in the new list.
            newList.addAll(this.list);
            return new LazyStringArrayList(newList);
        }
    }

    /**
     * Takes the given ArrayList as its storage without copying it.
     */
    public LazyStringArrayList(ArrayList list) {
        this.list = list;
    }

    static {
        new LazyStringArrayList(10).isMutable = false;
    }
}
