package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class StateRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final StateRecord DEFAULT_INSTANCE = new StateRecord();

    public static StateRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(StateRecord.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, StateRecord::new);
    }
}
