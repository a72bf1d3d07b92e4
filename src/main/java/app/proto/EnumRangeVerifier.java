/*
 * Accepts exactly the integers 0, 1, 2 and 3 as valid values. Every other value, negatives
 * included, fails the check.
 */
package app.proto;

public final class EnumRangeVerifier implements IntPredicate {
   public static final EnumRangeVerifier INSTANCE = new EnumRangeVerifier();

   @Override
   public final boolean isInRange(int value) {
      return value == 0 || value == 1 || value == 2 || value == 3;
   }
}
