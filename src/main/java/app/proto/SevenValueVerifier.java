/*
 * Accepts exactly the integers 0 through 4 and rejects every other value, including negatives,
 * through the single INSTANCE.
 */
package app.proto;

public final class SevenValueVerifier implements IntPredicate {
    public static final SevenValueVerifier INSTANCE = new SevenValueVerifier();

    @Override
    public final boolean isInRange(int number) {
        return number == 0 || number == 1 || number == 2 || number == 3 || number == 4;
    }
}
