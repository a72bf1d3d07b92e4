/*
 * Message with four int counts and two list fields. The constructor points both lists at one
 * shared empty list, and dynamicMethod follows the shared code dispatch, always reporting the
 * message initialized. The static block builds and registers the default instance, whose lists are
 * that same empty list.
 */
package app.proto;

public final class ConfigPayload extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigPayload DEFAULT_INSTANCE;
    private int bitField0;
    private int countA;
    private int countB;
    private int countC;
    private int countD;
    private ProtoList dataA;
    private ProtoList dataB;

    public ConfigPayload() {
        // Both fields take the same EMPTY reference, so a new instance holds no elements in either
        // list.
        ProtoList initial = MutableArrayList.EMPTY;
        this.dataA = initial;
        this.dataB = initial;
    }

    public static ConfigPayload getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", "", "", ""});
            case 3:
                return new ConfigPayload();
            case 4:
                return new ProtoMessageBuilderFive();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ConfigPayload defaultInstance = new ConfigPayload();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigPayload.class, defaultInstance);
    }
}
