/*
 * Same test as EnumRangeChecker: one shared predicate that passes only 0, 1 and 2, nothing else.
 */
package app.proto;

public final class EnumRangeCheckerLite implements IntPredicate {
  public static final EnumRangeCheckerLite INSTANCE = new EnumRangeCheckerLite();

  @Override
  public final boolean isInRange(int value) {
    return value == 0 || value == 1 || value == 2;
  }
}
