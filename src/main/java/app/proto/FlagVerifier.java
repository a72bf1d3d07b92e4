/*
 * Holds INSTANCE, a shared predicate accepting only 0, 1 and 2, so for example 3 is rejected.
 */
package app.proto;

public final class FlagVerifier implements IntPredicate {
    public static final FlagVerifier INSTANCE;

    public FlagVerifier() {
    }

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }

    static {
        FlagVerifier instance = new FlagVerifier();
        INSTANCE = instance;
    }
}
