/*
 * Accepts only 0, 1 and 2, so 3 or -1 yields false; INSTANCE is one shared filter.
 */
package app.proto;

public final class ValueFilter implements IntPredicate {
    public static final ValueFilter INSTANCE = new ValueFilter();

    @Override
    public final boolean isInRange(int value) {
        return value == 0 || value == 1 || value == 2;
    }
}
