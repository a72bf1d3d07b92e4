package app.proto;

// A message that builders of the first commit start from; its fields are not in the tree.
public final class DeviceConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DeviceConfigMessage DEFAULT_INSTANCE = new DeviceConfigMessage();

    public static DeviceConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DeviceConfigMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        return fieldlessMethod(i, DEFAULT_INSTANCE, DeviceConfigMessage::new);
    }
}
