/*
 * Accepts only the integers 0 through 3 through isInRange. The stateless shared INSTANCE can serve
 * every caller.
 */
package app.proto;

public final class EnumRange0To3Verifier implements IntPredicate {
    public static final EnumRange0To3Verifier INSTANCE = new EnumRange0To3Verifier();

    public final boolean isInRange(int value)
    {
        boolean valid;
        if (value != 0 && value != 1 && value != 2 && value != 3)
            valid = false;
        else
            valid = true;
        return valid;
    }
}
