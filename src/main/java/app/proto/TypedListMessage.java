/*
 * Message type with one repeated list that starts as the frozen shared MutableArrayList.EMPTY; its
 * schema info names ItemMessage.class. One default instance is registered at class load.
 * dynamicMethod always answers 1 to the initialized query, and its builder is a DetectorOptions.
 */
package app.proto;

public final class TypedListMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final TypedListMessage DEFAULT_INSTANCE;
    private ProtoList items;

    public TypedListMessage() {
        items = MutableArrayList.EMPTY;
    }

    public static TypedListMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args0 = new Object[]{"", ItemMessage.class};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args0);
            case 3:
                return new TypedListMessage();
            case 4:
                // The builder for this type is a DetectorOptions, not a ProtoMessageBuilder.
                return new DetectorOptions();
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        TypedListMessage defaultInstance = new TypedListMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(TypedListMessage.class, defaultInstance);
    }
}
