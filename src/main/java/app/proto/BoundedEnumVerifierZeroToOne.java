/*
 * Range check for a two-value enum: isInRange accepts only 0 and 1, and the one shared instance is
 * INSTANCE.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToOne implements IntPredicate {
    public static final BoundedEnumVerifierZeroToOne INSTANCE = new BoundedEnumVerifierZeroToOne();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1;
    }
}
