package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class TypeInfo extends ExtensibleMessage {
    private static final TypeInfo DEFAULT_INSTANCE = new TypeInfo();

    public static TypeInfo defaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(TypeInfo.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, TypeInfo::new);
    }
}
