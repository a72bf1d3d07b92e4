/*
 * Presents length elements of a parent list, starting at offset, by shifting each index onto the
 * parent.
 */
package app.proto;

// View of length elements of an immutable list from offset on.
public final class ImmutableSubList extends AbstractImmutableList {
    public final AbstractImmutableList parent;
    public final int offset;
    public final int length;

    public ImmutableSubList(AbstractImmutableList parent, int offset, int length) {
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // Rejects index < 0 or index >= length, so the view cannot reach parent elements outside
        // its range. With offset 2 and length 3, get(1) reads parent.get(3).
        com.google.common.base.Preconditions.checkElementIndex(index, this.length);
        return this.parent.get(index + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
