/*
 * Message holding two strings, a weight and a list, which tracks an initialization byte:
 * dynamicMethod returns it under code 1 and stores 0 or 1 under any unlisted code. Its field
 * description refers to ComplexRecord as a class. The static block creates and registers the
 * shared default instance.
 */
package app.proto;

public final class LabelMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final LabelMessage DEFAULT_INSTANCE;
    private int bitField0;
    private ProtoList icon = MutableArrayList.EMPTY;
    /**
     * Both strings start as empty strings rather than null, so an unset title or subtitle reads as
     * empty.
     */
    private String subtitle = "";
    private String title = "";
    private float weight;
    private byte initialized = 2;

    public LabelMessage() {
    }

    public static LabelMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance;
    // any other code stores the init state
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                // Boxes the stored byte; a fresh instance answers 2 until the default branch
                // stores a value.
                return Byte.valueOf(this.initialized);
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ComplexRecord.class, ""});
            case 3:
                return new LabelMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // Example: i = 7 becomes case 6 and falls here; a non-null obj stores 1, so a
                // later call with i = 1 returns 1.
                this.initialized = obj == null ? (byte) 0 : (byte) 1;
                return null;
        }
    }

    static {
        LabelMessage defaultInstance = new LabelMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(LabelMessage.class, defaultInstance);
    }
}
