/*
 * Predicate accepting exactly 0 through 4; -1 and 5 are rejected.
 */
package app.proto;

public final class RangeCheck0To4 implements IntPredicate {
    public static final RangeCheck0To4 INSTANCE = new RangeCheck0To4();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
