package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ComplexRecord2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ComplexRecord2 DEFAULT_INSTANCE = new ComplexRecord2();

    public static ComplexRecord2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ComplexRecord2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ComplexRecord2::new);
    }
}
