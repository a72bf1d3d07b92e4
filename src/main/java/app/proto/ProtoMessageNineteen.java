package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageNineteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageNineteen DEFAULT_INSTANCE = new ProtoMessageNineteen();

    public static ProtoMessageNineteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageNineteen.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageNineteen::new);
    }
}
