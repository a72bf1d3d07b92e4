/*
 * Fixed-size list view over the first size slots of a shared array.
 */
package app.proto;

// Immutable list over the first size elements of an array.
public final class RegularImmutableList extends AbstractImmutableList {
    public static final RegularImmutableList EMPTY = new RegularImmutableList(new Object[0], 0);
    public static final RegularImmutableList EMPTY_LIST = EMPTY;
    public final Object[] array;
    public final int size;

    /**
     * The array is not copied, so the caller must not change it afterwards.
     */
    public RegularImmutableList(Object[] array, int size) {
        this.array = array;
        this.size = size;
    }

    @Override
    public final Object get(int index) {
        // The index is checked against size, not the array length, so slots past size stay hidden.
        com.google.common.base.Preconditions.checkElementIndex(index, this.size);
        return this.array[index];
    }

    @Override
    public final int size() {
        return this.size;
    }
}
