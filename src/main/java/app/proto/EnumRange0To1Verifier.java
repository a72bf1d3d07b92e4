/*
 * Accepts only 0 and 1 through isInRange. The stateless shared INSTANCE can serve every caller.
 */
package app.proto;

public final class EnumRange0To1Verifier implements IntPredicate {
    public static final EnumRange0To1Verifier INSTANCE = new EnumRange0To1Verifier();

    public final boolean isInRange(int value)
    {
        boolean valid;
        if (value != 0 && value != 1)
            valid = false;
        else
            valid = true;
        return valid;
    }
}
