/*
 * Provides a shared predicate, INSTANCE, that accepts only the integers 0, 1 and 2; for example 3
 * or -1 gives false.
 */
package app.proto;

public final class CodeVerifier implements IntPredicate {
    public static final CodeVerifier INSTANCE;

    public CodeVerifier() {
    }

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }

    static {
        CodeVerifier instance = new CodeVerifier();
        INSTANCE = instance;
    }
}
