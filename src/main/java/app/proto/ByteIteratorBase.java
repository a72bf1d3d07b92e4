/*
 * Adapts a primitive byte source to Iterator: next boxes whatever nextByte returns, and any
 * removal is refused.
 */
package app.proto;

import java.util.Iterator;

public abstract class ByteIteratorBase implements Iterator {
  public abstract byte nextByte();

  @Override // java.util.Iterator
  public final Object next() {
    return Byte.valueOf(nextByte());
  }

  @Override // java.util.Iterator
  public final void remove() {
    throw new UnsupportedOperationException();
  }
}
