/*
 * Accepts exactly the integers 0, 1 and 2; for example, 3 or -1 returns false.
 */
package app.proto;

public final class EnumRangeChecker implements IntPredicate {
  public static final EnumRangeChecker INSTANCE = new EnumRangeChecker();

  @Override
  public final boolean isInRange(int value) {
    return value == 0 || value == 1 || value == 2;
  }
}
