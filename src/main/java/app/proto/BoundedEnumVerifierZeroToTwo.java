/*
 * Range check for a three-value enum: true only for 0, 1 or 2, so 3 and -1 both fail.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToTwo implements IntPredicate {
    public static final BoundedEnumVerifierZeroToTwo INSTANCE = new BoundedEnumVerifierZeroToTwo();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2;
    }
}
