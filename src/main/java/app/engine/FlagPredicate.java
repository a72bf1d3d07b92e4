/*
 * Enum range check that accepts only 0, 1 and 2. Each maps to a non-zero value (1, 2 and 3), while
 * every other number maps to 0 and is rejected; for example, 5 fails.
 */
package app.engine;

public final class FlagPredicate implements EnumVerifier {
    public static final FlagPredicate INSTANCE = new FlagPredicate();

    @Override
    public final boolean isInRange(int i) {
        int i2;
        if (i == 0) {
            i2 = 1;
        } else if (i != 1) {
            i2 = i != 2 ? 0 : 3;
        } else {
            i2 = 2;
        }
        return i2 != 0;
    }
}
