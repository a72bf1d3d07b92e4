package app.proto;

/**
 * Accepts exactly the ints 0, 1, 2 and 3 and rejects every other value.
 */
public final class ValueRangeZeroToThree implements IntPredicate {
    public static final ValueRangeZeroToThree INSTANCE = new ValueRangeZeroToThree();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
