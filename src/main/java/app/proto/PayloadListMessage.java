/*
 * Message type holding a single ProtoList of entries and no bit field, registered through its
 * shared default instance. dynamicMethod serves info, instances, a builder and the default by
 * code.
 */
package app.proto;

public final class PayloadListMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PayloadListMessage DEFAULT_INSTANCE = new PayloadListMessage();
    private ProtoList entries = MutableArrayList.EMPTY;

    public static PayloadListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(PayloadListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Code 3 (case 2) builds info from the default instance plus an array that
                // includes NestedMessage.class.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", NestedMessage.class});
            case 3:
                return new PayloadListMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
