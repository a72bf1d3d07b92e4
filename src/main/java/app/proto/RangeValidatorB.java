/*
 * Stateless predicate shared through INSTANCE that accepts exactly 0, 1, 2 and 3; for example 2
 * gives true, while 4 or -1 gives false.
 */
package app.proto;

public final class RangeValidatorB implements IntPredicate {
   public static final RangeValidatorB INSTANCE = new RangeValidatorB();

   @Override
   public final boolean isInRange(int value) {
      boolean valid;
      if (value != 0 && value != 1 && value != 2 && value != 3) {
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
