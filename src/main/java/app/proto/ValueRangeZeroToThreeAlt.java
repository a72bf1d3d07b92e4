package app.proto;

/**
 * Accepts exactly the ints 0 through 3, the same test as ValueRangeZeroToThree.
 */
public final class ValueRangeZeroToThreeAlt implements IntPredicate {
    public static final ValueRangeZeroToThreeAlt INSTANCE = new ValueRangeZeroToThreeAlt();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
