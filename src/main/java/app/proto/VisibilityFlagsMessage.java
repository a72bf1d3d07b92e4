/*
 * Message type with two booleans and a bit field; no constructor is declared, so they start as
 * false and 0. One default instance is registered at class load. dynamicMethod answers 1 to the
 * initialized query and returns schema info, a new instance, a ProtoMessageBuilder over the
 * default, or the default. Any other selector returns null and changes nothing.
 */
package app.proto;

public final class VisibilityFlagsMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final VisibilityFlagsMessage DEFAULT_INSTANCE;
    private int bitField0;
    private boolean visible;
    private boolean enabled;

    public static VisibilityFlagsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] objectDataOnly = new Object[]{"", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", objectDataOnly);
            case 3:
                return new VisibilityFlagsMessage();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        VisibilityFlagsMessage defaultInstance = new VisibilityFlagsMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(VisibilityFlagsMessage.class, defaultInstance);
    }
}
