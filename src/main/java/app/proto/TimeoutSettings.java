/*
 * Message type mixing a float, a long, a NestedMessage details field and a values list with a bit
 * field, registered through its shared default instance. Code 5 of dynamicMethod returns a
 * ServiceBinder.
 */
package app.proto;

public final class TimeoutSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TimeoutSettings DEFAULT_INSTANCE = new TimeoutSettings();
    private int bitField0;
    private float floatValue;
    /**
     * Null on every new instance, since it has no initialiser, while values starts at the shared
     * MutableArrayList.EMPTY.
     */
    private NestedMessage details;
    private long longValue;
    private ProtoList values = MutableArrayList.EMPTY;

    public static TimeoutSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        registerDefaultInstance(TimeoutSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new TimeoutSettings();
            case 4:
                return new ServiceBinder((app.registry.Registry) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
