/*
 * Message pairing an int code with a name string. dynamicMethod follows the shared code dispatch,
 * reports the message initialized, and passes BoundedEnumVerifierZeroToTwo with its field
 * description. The static block creates and registers the default instance, and builders are made
 * from ProtoMessageBuilder over that default.
 */
package app.proto;

public final class NamedRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final NamedRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int code;
    private String name;

    public NamedRecord() {
        // Set in the constructor, so a fresh instance never has a null name.
        this.name = "";
    }

    public static NamedRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", BoundedEnumVerifierZeroToTwo.INSTANCE});
            case 3:
                return new NamedRecord();
            case 4:
                // The builder wraps DEFAULT_INSTANCE, so it starts from the empty name and zero
                // code.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        NamedRecord defaultInstance = new NamedRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(NamedRecord.class, defaultInstance);
    }
}
