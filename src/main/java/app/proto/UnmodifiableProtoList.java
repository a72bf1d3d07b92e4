/*
 * Read-only view over a LazyStringList: lookups, raw elements, size and the underlying list all
 * pass through to the wrapped list. Adding, setting or removing falls to AbstractList, which
 * throws UnsupportedOperationException. Asking it for an unmodifiable form returns the same
 * wrapper.
 */
package app.proto;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class UnmodifiableProtoList extends AbstractList implements RandomAccess, LazyStringList {
   public final LazyStringList list;

   public UnmodifiableProtoList(LazyStringList list) {
      this.list = list;
   }

   @Override
   public final LazyStringList asUnmodifiable() {
      return this;
   }

   @Override
   public final Object get(int index) {
      return this.list.get(index);
   }

   @Override
   public final Object getRaw(int index) {
      return this.list.getRaw(index);
   }

   @Override
   public final List getUnderlyingList() {
      return this.list.getUnderlyingList();
   }

   @Override
   public final Iterator iterator() {
      // Both iterators are built over this wrapper, not the wrapped list, so iteration goes
      // through the same read-only view.
      return new StringIterator(this);
   }

   @Override
   public final ListIterator listIterator(int index) {
      return new StringListIterator(this, index);
   }

   @Override
   public final int size() {
      return this.list.size();
   }
}
