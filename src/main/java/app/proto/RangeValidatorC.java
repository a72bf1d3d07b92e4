/*
 * Stateless predicate shared through INSTANCE that accepts only 0, 1 and 2; for example 2 gives
 * true, but 3 or -1 gives false.
 */
package app.proto;

public final class RangeValidatorC implements IntPredicate {
   public static final RangeValidatorC INSTANCE = new RangeValidatorC();

   @Override
   public final boolean isInRange(int value) {
      boolean valid;
      if (value != 0 && value != 1 && value != 2) {
         valid = false;
      } else {
         valid = true;
      }

      return valid;
   }
}
