package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class OptionsEntryMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final OptionsEntryMessage DEFAULT_INSTANCE = new OptionsEntryMessage();

    public static OptionsEntryMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(OptionsEntryMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, OptionsEntryMessage::new);
    }
}
