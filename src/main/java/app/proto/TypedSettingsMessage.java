/*
 * Message with one list field whose elements are typed by NestedMessage in the schema, registered
 * as a single default instance when the class loads. dynamicMethod maps the action codes, and its
 * builder is a ServiceBinder built from two null arguments.
 */
package app.proto;

public final class TypedSettingsMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final TypedSettingsMessage DEFAULT_INSTANCE;
    private ProtoList payload_;

    public TypedSettingsMessage() {
        // Points at the shared empty list at first, so new messages do not allocate a list of
        // their own.
        this.payload_ = MutableArrayList.EMPTY;
    }

    static {
        DEFAULT_INSTANCE = new TypedSettingsMessage();
        GeneratedMessageBase.registerDefaultInstance(TypedSettingsMessage.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Action 1 reports initialized, 3 the schema, 4 a new message, 5 the builder, 6 the
        // default; 2 and all other codes give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", NestedMessage.class});
            case 3:
                return new TypedSettingsMessage();
            case 4:
                return new ServiceBinder((com.google.gson.internal.h) null, (android.support.v4.media.a_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static TypedSettingsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
