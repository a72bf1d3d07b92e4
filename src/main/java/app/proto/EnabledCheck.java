/*
 * Predicate accepting a number only when EnabledState.forNumber maps it to a nonzero result.
 */
package app.proto;

public final class EnabledCheck implements IntPredicate {
    public static final EnabledCheck INSTANCE = new EnabledCheck();

    @Override
    public final boolean isInRange(int i) {
        return enums.EnabledState.forNumber(i) != 0;
    }
}
