/*
 * Accepts only 0 to 3; ProtoMessageOne puts this INSTANCE into the info array it passes to
 * RawMessageInfo.
 */
package app.proto;

public final class BoundedEnumVerifierZeroToThree3 implements IntPredicate {
    public static final BoundedEnumVerifierZeroToThree3 INSTANCE = new BoundedEnumVerifierZeroToThree3();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
