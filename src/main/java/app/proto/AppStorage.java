package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class AppStorage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final AppStorage DEFAULT_INSTANCE = new AppStorage();

    public static AppStorage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(AppStorage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, AppStorage::new);
    }
}
