/*
 * Appends objects to the elements array and size count inherited from AbstractListBuilder, then
 * turns them into an immutable list; build marks the array shared so that a later add copies it
 * first.
 */
package app.proto;

import java.util.Arrays;

public final class ListBuilder extends AbstractListBuilder {

    public ListBuilder(int i) {
    }

    public ListBuilder() {
    }

    public final ListBuilder add(Object obj) {
        int i = this.size + 1;
        Object[] objArr = this.elements;
        int length = objArr.length;
        if (length < i) {
            // Grows by about half plus one: with length 4 and size 4, one more element needs 5
            // slots, and 4 + 2 + 1 = 7 is allocated.
            int i2 = length + (length >> 1) + 1;
            if (i2 < i) {
                i--;
                int highestOneBit = Integer.highestOneBit(i);
                i2 = highestOneBit + highestOneBit;
            }
            // For a very large length the sum overflows to a negative int, so the new length is
            // capped at Integer.MAX_VALUE.
            if (i2 < 0) {
                i2 = Integer.MAX_VALUE;
            }
            this.elements = Arrays.copyOf(objArr, i2);
            this.shared = false;
        } else if (this.shared) {
            // The array was passed to the list made by build, so this add writes to a copy of it.
            this.elements = (Object[]) objArr.clone();
            this.shared = false;
        }
        Object[] objArr2 = this.elements;
        int i7 = this.size;
        objArr2[i7] = obj;
        this.size = i7 + 1;
        return this;
    }

    public final AbstractImmutableList build() {
        this.shared = true;
        Object[] objArr = this.elements;
        int i = this.size;
        ImmutableListIterator immutableListIterator = AbstractImmutableList.EMPTY_LIST_ITERATOR;
        // With zero elements the shared EMPTY list is returned rather than a new list.
        if (i != 0) {
            return new RegularImmutableList(objArr, i);
        }
        return RegularImmutableList.EMPTY;
    }
}
