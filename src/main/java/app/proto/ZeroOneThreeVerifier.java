/*
 * Accepts only 0, 1 and 3; 2, negatives and anything above 3 return false.
 */
package app.proto;

public final class ZeroOneThreeVerifier implements IntPredicate {
    public static final ZeroOneThreeVerifier INSTANCE = new ZeroOneThreeVerifier();

    @Override
    public final boolean isInRange(int number) {
        return number == 0 || number == 1 || number == 3;
    }
}
