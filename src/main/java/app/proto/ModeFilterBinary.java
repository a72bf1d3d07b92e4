/*
 * Accepts only 0 and 1; every other int, such as 2 or -1, is rejected.
 */
package app.proto;

public final class ModeFilterBinary implements IntPredicate {
    public static final ModeFilterBinary INSTANCE = new ModeFilterBinary();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1;
    }
}
