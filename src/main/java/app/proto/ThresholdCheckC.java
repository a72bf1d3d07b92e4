/*
 * Accepts only 0 and 1; any other int, negatives included, fails.
 */
package app.proto;

public final class ThresholdCheckC implements IntPredicate {
   public static final ThresholdCheckC INSTANCE = new ThresholdCheckC();

   @Override
   public final boolean isInRange(int value) {
      return value == 0 || value == 1;
   }
}
