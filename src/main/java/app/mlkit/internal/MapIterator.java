/*
 * Fail-fast iterator over a CompactMap's packed entry indices, from 0 to size minus 1; subclasses
 * turn an index into a key, value or entry through elementAt. It records modCount at creation and
 * checks it on every step. A nextIndex below 0 means iteration is finished.
 */
package app.mlkit.internal;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import com.google.common.base.Preconditions;

public abstract class MapIterator implements Iterator {
    public int expectedModCount;
    public int lastReturned;
    public final CompactMap map;
    public int nextIndex;

    public MapIterator(CompactMap owner) {
        this.map = owner;
        this.expectedModCount = owner.modCount;
        this.nextIndex = owner.isEmpty() ? -1 : 0;
        this.lastReturned = -1;
    }

    public abstract Object elementAt(int index);

    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    public final Object next() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        int current = this.nextIndex;
        this.lastReturned = current;
        Object element = elementAt(current);
        CompactMap owner = this.map;
        int following = this.nextIndex + 1;
        // With size 3, returning index 2 gives 3, so nextIndex becomes -1.
        if (following >= owner.size) {
            following = -1;
        }
        this.nextIndex = following;
        return element;
    }

    public final void remove() {
        if (this.map.modCount != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        Preconditions.checkState(this.lastReturned >= 0, "no calls to next() since the last call to remove()");
        // The map's own removal changes modCount, so the expected count is advanced first; this
        // stays in step only while the map adds 32 per removal.
        this.expectedModCount += 32;
        CompactMap owner = this.map;
        owner.remove(CompactMap.keyAt(owner, this.lastReturned));
        // After the last of 3 entries is returned, nextIndex is -1 and becomes -2 here, so hasNext
        // stays false.
        this.nextIndex--;
        this.lastReturned = -1;
    }
}
