/*
 * Message holding only a bit field and a boolean. Its dynamicMethod returns byte 1 for index 1, a
 * RawMessageInfo for 3, a new instance for 4, a ListenerFactory for 5, the default instance for 6,
 * and null otherwise.
 */
package app.proto;

public final class ProtoWithBoolOnly extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private boolean enabled;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", ""});
            case 3:
                return new ProtoWithBoolOnly();
            case 4:
                return new ListenerFactory();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithBoolOnly defaultInstance = new ProtoWithBoolOnly();

    static {
        // defaultInstance is assigned above this block, so a non-null instance is registered.
        GeneratedMessageBase.registerDefaultInstance(ProtoWithBoolOnly.class, defaultInstance);
    }

    public static ProtoWithBoolOnly getDefaultInstance() {
        return defaultInstance;
    }
}
