/*
 * A live view of the values for one key in a multimap that keeps the multimap's map and totalSize
 * in step with its delegate collection. When a view gains its first value it puts its delegate
 * into the map, and when it becomes empty it removes the key. Views can be nested: a child
 * forwards map updates to the root view and checks that its ancestor's delegate has not been
 * swapped since creation. Most reads call refreshIfEmpty first, to pick up a collection that was
 * put in the map for the same key after this view was made.
 */
package app.engine;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

public class WrappedCollection extends AbstractCollection {
    /**
     * Replaced only by refreshIfEmpty on a root view, when the map holds a collection for the key
     * while this delegate is empty.
     */
    public Collection delegate;
    public final Object key;
    public final WrappedCollection ancestor;
    /**
     * The ancestor's delegate at construction time. A later mismatch means the ancestor has
     * switched collections and this view is stale.
     */
    public final Collection ancestorDelegate;
    public final AbstractMapBasedMultimap multimap;

    /**
     * On a root view, an empty delegate is swapped for the map's collection for the key if there
     * is one; a non-empty delegate is kept. On a child view, the chain is refreshed from the root
     * down, and a changed ancestor delegate throws ConcurrentModificationException.
     */
    final void refreshIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.refreshIfEmpty();
            if (this.ancestor.delegate != this.ancestorDelegate) {
                throw new ConcurrentModificationException();
            }
        } else if (this.delegate.isEmpty()) {
            Collection collection = this.multimap.map.get(this.key);
            if (collection != null) {
                this.delegate = collection;
            }
        }
    }

    @Override
    public final boolean add(Object obj) {
        boolean z;
        refreshIfEmpty();
        // Emptiness is read before adding, so only the first value added puts the delegate into
        // the map. Adding to an empty view of key k stores it under k; later adds leave the map as
        // it is.
        boolean isEmpty = this.delegate.isEmpty();
        boolean add = this.delegate.add(obj);
        if (add) {
            this.multimap.totalSize++;
            z = true;
            if (isEmpty) {
                addToMap();
            }
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean addAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        // size() refreshes the delegate, so addAll works on the current collection even though it
        // skips refreshIfEmpty.
        int size = size();
        boolean addAll = this.delegate.addAll(collection);
        if (addAll) {
            // Growth is measured rather than taken from the argument, because a delegate such as a
            // set may skip duplicates: adding [x, y] to {x} raises totalSize by 1.
            this.multimap.totalSize += this.delegate.size() - size;
            if (size == 0) {
                addToMap();
                addAll = true;
            }
        }
        return addAll;
    }

    @Override
    public final void clear() {
        // size() refreshes first, so clearing a view that is already empty changes neither the
        // counts nor the map.
        int size = size();
        if (size != 0) {
            this.delegate.clear();
            this.multimap.totalSize -= size;
            removeIfEmpty();
        }
    }

    @Override
    public final boolean contains(Object obj) {
        refreshIfEmpty();
        return this.delegate.contains(obj);
    }

    @Override
    public final boolean containsAll(Collection collection) {
        refreshIfEmpty();
        return this.delegate.containsAll(collection);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        refreshIfEmpty();
        // A view compares equal to any object its delegate considers equal.
        return this.delegate.equals(obj);
    }

    /**
     * Only the root view writes to the map, storing its own delegate under the key; child views
     * forward the call up the chain.
     */
    final void addToMap() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.addToMap();
        } else {
            this.multimap.map.put(this.key, this.delegate);
        }
    }

    /**
     * Emptiness is checked on the root's delegate, not on the child that shrank, and the key is
     * removed only when the root is empty.
     */
    final void removeIfEmpty() {
        WrappedCollection wrappedCollection = this.ancestor;
        if (wrappedCollection != null) {
            wrappedCollection.removeIfEmpty();
        } else if (this.delegate.isEmpty()) {
            this.multimap.map.remove(this.key);
        }
    }

    @Override
    public final int hashCode() {
        refreshIfEmpty();
        return this.delegate.hashCode();
    }

    @Override
    public final Iterator iterator() {
        refreshIfEmpty();
        return new WrappedIterator(this);
    }

    @Override
    public final boolean remove(Object obj) {
        refreshIfEmpty();
        boolean remove = this.delegate.remove(obj);
        if (remove) {
            this.multimap.totalSize--;
            removeIfEmpty();
        }
        return remove;
    }

    @Override
    public final boolean removeAll(Collection collection) {
        if (collection.isEmpty()) {
            return false;
        }
        int size = size();
        boolean removeAll = this.delegate.removeAll(collection);
        if (removeAll) {
            // The size difference is negative here, so totalSize drops by the number of elements
            // removed. For example, removing [x, z] from {x, y} gives 1 - 2 = -1.
            this.multimap.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return removeAll;
    }

    @Override
    public final boolean retainAll(Collection collection) {
        // A null argument throws NullPointerException before anything changes. Unlike removeAll,
        // an empty argument is not short-circuited: it empties the view and drops the key.
        collection.getClass();
        int size = size();
        boolean retainAll = this.delegate.retainAll(collection);
        if (retainAll) {
            this.multimap.totalSize += this.delegate.size() - size;
            removeIfEmpty();
        }
        return retainAll;
    }

    @Override
    public final int size() {
        refreshIfEmpty();
        return this.delegate.size();
    }

    @Override
    public final String toString() {
        refreshIfEmpty();
        return this.delegate.toString();
    }

    public WrappedCollection(AbstractMapBasedMultimap multimap, Object key, Collection delegate, WrappedCollection ancestor) {
        this.multimap = multimap;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
        // The ancestor's current delegate is captured here so refreshIfEmpty can later detect
        // whether the ancestor switched collections.
        this.ancestorDelegate = ancestor == null ? null : ancestor.delegate;
    }
}
