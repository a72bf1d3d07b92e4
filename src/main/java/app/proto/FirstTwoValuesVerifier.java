/*
 * Predicate that accepts only 0 and 1, shared through one stateless INSTANCE.
 */
package app.proto;

public final class FirstTwoValuesVerifier implements IntPredicate {
    public static final FirstTwoValuesVerifier INSTANCE = new FirstTwoValuesVerifier();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1;
    }
}
