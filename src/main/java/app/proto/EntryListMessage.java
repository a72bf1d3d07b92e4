/*
 * Message with an int, a string and a list field, whose single default instance is registered when
 * the class loads. dynamicMethod answers action codes, and its schema lists CountRecord as the
 * element type for the list.
 */
package app.proto;

public final class EntryListMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final EntryListMessage DEFAULT_INSTANCE;
    private int index_;
    private String tag_;
    private ProtoList buffer_;

    public EntryListMessage() {
        // Strings start empty rather than null, so the default instance reads as "" for this
        // field.
        this.tag_ = "";
        // Starts on the shared empty list; it is not a per-instance list.
        this.buffer_ = MutableArrayList.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new EntryListMessage();
        GeneratedMessageBase.registerDefaultInstance(EntryListMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 reports initialized, 3 the schema, 4 a fresh message, 5 a builder seeded from
        // the default, 6 the default; 2 and others give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", CountRecord.class, ""});
            case 3:
                return new EntryListMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static EntryListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
