/*
 * Another single-instance range check that returns true for exactly 0, 1, 2 or 3 and false for
 * everything else.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToThree4 implements IntPredicate {
    public static final BoundedEnumVerifierZeroToThree4 INSTANCE = new BoundedEnumVerifierZeroToThree4();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
