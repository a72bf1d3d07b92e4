package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoWithStrings2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoWithStrings2 DEFAULT_INSTANCE = new ProtoWithStrings2();

    public static ProtoWithStrings2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoWithStrings2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoWithStrings2::new);
    }
}
