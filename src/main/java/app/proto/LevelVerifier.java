/*
 * Shares one predicate instance, INSTANCE, that accepts 0, 1 or 2 and rejects anything else, such
 * as 3.
 */
package app.proto;

public final class LevelVerifier implements IntPredicate {
    public static final LevelVerifier INSTANCE;

    public LevelVerifier() {
    }

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }

    static {
        LevelVerifier instance = new LevelVerifier();
        INSTANCE = instance;
    }
}
