/*
 * Defines a message with a single list field, extraInfo, and registers its default instance when
 * the class loads.
 */
package app.proto;

public final class ExtraInfoMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ExtraInfoMessage DEFAULT_INSTANCE;
    private ProtoList extraInfo;

    public ExtraInfoMessage() {
        // Each new message starts on the shared MutableArrayList.EMPTY list rather than a list of
        // its own.
        this.extraInfo = MutableArrayList.EMPTY;
    }

    public static ExtraInfoMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        // Request 5 creates a ProtoBuilderA with a null lifecycle argument; 1 reports initialized
        // as byte 1, 3 builds schema info from the default instance, and 2 or unknown numbers
        // return null.
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {""};
                ExtraInfoMessage defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ExtraInfoMessage();
            case 4:
                return new ProtoBuilderA((androidx.lifecycle.LifecycleVariant) null);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ExtraInfoMessage instance = new ExtraInfoMessage();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ExtraInfoMessage.class, DEFAULT_INSTANCE);
    }
}
