package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageSeventeen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageSeventeen DEFAULT_INSTANCE = new ProtoMessageSeventeen();

    public static ProtoMessageSeventeen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageSeventeen.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageSeventeen::new);
    }
}
