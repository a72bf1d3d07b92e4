/*
 * Provides a shared predicate, INSTANCE, that accepts the integers 0 through 4; 5 or any negative
 * value gives false.
 */
package app.proto;

public final class ExtendedLevelVerifier implements IntPredicate {
    public static final ExtendedLevelVerifier INSTANCE;

    public ExtendedLevelVerifier() {
    }

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2 || value == 3 || value == 4;
    }

    static {
        ExtendedLevelVerifier instance = new ExtendedLevelVerifier();
        INSTANCE = instance;
    }
}
