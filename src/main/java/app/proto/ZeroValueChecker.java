/*
 * IntPredicate singleton whose isInRange accepts only 0 and rejects every other number, negatives
 * included.
 */
package app.proto;

public final class ZeroValueChecker implements IntPredicate {
    public static final ZeroValueChecker INSTANCE = new ZeroValueChecker();

    @Override
    public final boolean isInRange(int number) {
        return number == 0;
    }
}
