/*
 * Same test as the ZeroToThree verifier: true only for 0 through 3, reached through the single
 * INSTANCE.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToThree2 implements IntPredicate {
    public static final BoundedEnumVerifierZeroToThree2 INSTANCE = new BoundedEnumVerifierZeroToThree2();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
