/*
 * Exposes INSTANCE, a predicate that accepts exactly 0, 1 and 2; for example 5 returns false.
 */
package app.proto;

public final class ModeVerifier implements IntPredicate {
    public static final ModeVerifier INSTANCE;

    public ModeVerifier() {
    }

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }

    static {
        ModeVerifier instance = new ModeVerifier();
        INSTANCE = instance;
    }
}
