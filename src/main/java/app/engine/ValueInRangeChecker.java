/*
 * Accepts 0, 1 and 2 and rejects every other int. ProtoMessageC's message info array holds its
 * INSTANCE.
 */
package app.engine;

public final class ValueInRangeChecker implements EnumVerifier {
    public static final ValueInRangeChecker INSTANCE = new ValueInRangeChecker();

    @Override
    public final boolean isInRange(int i) {
        switch (i) {
            case 0:
            case 1:
            case 2:
                return true;
            default:
                return false;
        }
    }
}
