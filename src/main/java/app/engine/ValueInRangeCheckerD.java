/*
 * Accepts only 0 and 1; any other int, such as 2 or -1, makes isInRange return false.
 */
package app.engine;

public final class ValueInRangeCheckerD implements EnumVerifier {
    public static final ValueInRangeCheckerD INSTANCE = new ValueInRangeCheckerD();

    @Override
    public final boolean isInRange(int i) {
        switch (i) {
            case 0:
            case 1:
                return true;
            default:
                return false;
        }
    }
}
