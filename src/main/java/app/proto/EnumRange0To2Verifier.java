/*
 * Accepts only 0, 1 and 2 through isInRange. The stateless shared INSTANCE can serve every caller.
 */
package app.proto;

public final class EnumRange0To2Verifier implements IntPredicate {
    public static final EnumRange0To2Verifier INSTANCE = new EnumRange0To2Verifier();

    public final boolean isInRange(int value)
    {
        boolean valid;
        if (value != 0 && value != 1 && value != 2)
            valid = false;
        else
            valid = true;
        return valid;
    }
}
