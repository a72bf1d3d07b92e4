/*
 * isInRange returns true for 0, 1 and 2 and false otherwise. INSTANCE is the single shared,
 * stateless object.
 */
package app.engine;

public final class ValueInRangeCheckerC implements EnumVerifier {
    public static final ValueInRangeCheckerC INSTANCE = new ValueInRangeCheckerC();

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
