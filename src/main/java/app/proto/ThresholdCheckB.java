/*
 * Accepts only 0, 1 and 2; any other int, negatives included, fails.
 */
package app.proto;

public final class ThresholdCheckB implements IntPredicate {
   public static final ThresholdCheckB INSTANCE = new ThresholdCheckB();

   @Override
   public final boolean isInRange(int value) {
      return value == 0 || value == 1 || value == 2;
   }
}
