/*
 * Accepts the ints 0, 1 and 2 and rejects every other value, including negatives, through a shared
 * stateless INSTANCE.
 */
package app.engine;

public final class ValueInRangeCheckerB implements EnumVerifier {
    public static final ValueInRangeCheckerB INSTANCE = new ValueInRangeCheckerB();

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
