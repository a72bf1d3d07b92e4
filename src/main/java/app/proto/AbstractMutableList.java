/*
 * Lets a list be changed until makeImmutable is called. After that, each mutator that goes through
 * ensureMutable throws UnsupportedOperationException, and nothing here sets the list back to
 * mutable.
 */
package app.proto;

import java.util.AbstractList;
import java.util.Collection;

// Base of the repeated-field lists: every change first checks that the list is still mutable.
public abstract class AbstractMutableList extends AbstractList implements ProtoList {
    public boolean isMutable = true;

    public final void ensureMutable() {
        if (!this.isMutable) {
            throw new UnsupportedOperationException();
        }
    }

    @Override
    public final boolean isModifiable() {
        return this.isMutable;
    }

    @Override
    public final void makeImmutable() {
        this.isMutable = false;
    }

    @Override
    public boolean addAll(Collection collection) {
        ensureMutable();
        // The check runs before delegating, so a frozen list throws even when the collection is
        // empty and nothing would change.
        return super.addAll(collection);
    }

    @Override
    public boolean addAll(int index, Collection collection) {
        ensureMutable();
        return super.addAll(index, collection);
    }

    @Override
    public void clear() {
        ensureMutable();
        super.clear();
    }

    @Override
    public final boolean remove(Object object) {
        ensureMutable();
        int index = indexOf(object);
        if (index == -1) {
            return false;
        }
        // This is the subclass's indexed removal. Only the first element equal to the object is
        // removed.
        remove(index);
        return true;
    }
}
