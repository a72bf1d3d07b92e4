/*
 * Predicate accepting exactly 0, 1, 2 and 3; -1 and 4 are rejected.
 */
package app.proto;

public final class RangeCheck0To3 implements IntPredicate {
    public static final RangeCheck0To3 INSTANCE = new RangeCheck0To3();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
