/*
 * Predicate that accepts only 0 through 3. One shared INSTANCE serves all callers since it holds
 * no state.
 */
package app.proto;

public final class FirstFourValuesVerifier implements IntPredicate {
    public static final FirstFourValuesVerifier INSTANCE = new FirstFourValuesVerifier();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3;
    }
}
