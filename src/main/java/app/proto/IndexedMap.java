/*
 * Pairs a fixed integer number with a hash map that starts empty for callers to fill.
 */
package app.proto;

import java.util.HashMap;

public final class IndexedMap {
   public final HashMap values = new HashMap<>();
   public final int number;

   public IndexedMap(int number) {
      this.number = number;
   }
}
