/*
 * List iterator that passes each element through the owning TransformedList's function before
 * returning it.
 */
package app.proto;

import java.util.ListIterator;

public final class ListIteratorAdapter extends TransformingListIterator {
   public final TransformedList owner;

   public ListIteratorAdapter(TransformedList owner, ListIterator iterator) {
      super(iterator);
      this.owner = owner;
   }

   @Override
   public final Object transform(Object element) {
      return this.owner.function.apply(element);
   }
}
