/*
 * Range check that accepts exactly 0, 1, 2 and 3 and rejects every other int, negatives included.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToThree implements IntPredicate {
    public static final BoundedEnumVerifierZeroToThree INSTANCE = new BoundedEnumVerifierZeroToThree();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
