package app.proto;

// Stands for enum verifiers whose classes are not in the tree: every number is accepted as a value of the field.
public final class OpenEnumVerifier implements IntPredicate {
    public static final OpenEnumVerifier INSTANCE = new OpenEnumVerifier();

    @Override
    public final boolean isInRange(int value) {
        return true;
    }
}
