/*
 * Accepts exactly the integers 0 through 4; any other value, including a negative one, fails.
 */
package app.proto;

public final class ModeFilterAll implements IntPredicate {
    public static final ModeFilterAll INSTANCE = new ModeFilterAll();

    @Override
    public final boolean isInRange(int i) {
        return i == 0 || i == 1 || i == 2 || i == 3 || i == 4;
    }
}
