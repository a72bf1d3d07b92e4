/*
 * Message holding an index, a label and two floats. dynamicMethod uses the shared code dispatch:
 * it reports the message initialized and returns a fresh instance, a field description, a builder
 * object or the default instance. The static block builds and registers that default instance.
 */
package app.proto;

public final class PositionMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final PositionMessage DEFAULT_INSTANCE;
    private int bitField0;
    private int index;
    /**
     * The label starts empty rather than null; index, x and y start at zero.
     */
    private String label = "";
    private float x;
    private float y;

    public PositionMessage() {
    }

    public static PositionMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new PositionMessage();
            case 4:
                // Each call with i = 5 allocates a new object here; nothing is cached.
                return new DefaultPresenter((app.source.Source) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        PositionMessage defaultInstance = new PositionMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(PositionMessage.class, defaultInstance);
    }
}
