package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageTwentyFour extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageTwentyFour DEFAULT_INSTANCE = new ProtoMessageTwentyFour();

    public static ProtoMessageTwentyFour getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageTwentyFour.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageTwentyFour::new);
    }
}
