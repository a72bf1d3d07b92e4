/*
 * Message type with a bit field and a ProtoList of values, registered through its shared default
 * instance. dynamicMethod maps each code to info, a new instance, a builder or the default.
 */
package app.proto;

public final class DelegateSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final DelegateSettings DEFAULT_INSTANCE = new DelegateSettings();
    private int bitField0;
    /**
     * Every new instance starts pointing at the same MutableArrayList.EMPTY object rather than a
     * list of its own.
     */
    private ProtoList values = MutableArrayList.EMPTY;

    public static DelegateSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(DelegateSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new DelegateSettings();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
