package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class ProtoMessageEighteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageEighteen DEFAULT_INSTANCE = new ProtoMessageEighteen();

    public static ProtoMessageEighteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(ProtoMessageEighteen.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, ProtoMessageEighteen::new);
    }
}
