/*
 * Defines a message with an options list and a nested kind, plus a byte that dynamicMethod reports
 * for code 1 and rewrites on unlisted codes. Code 5 wraps the default instance in a generic
 * ProtoMessageBuilder.
 */
package app.proto;

public final class ProtoStatusMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoStatusMessage DEFAULT_INSTANCE = new ProtoStatusMessage();
    /**
     * Begins at 2. The default branch sets it to 0 when the argument is null and to 1 otherwise;
     * for example, code 2 with null gives 0.
     */
    private byte enabled = 2;
    private int bitField0;
    private ProtoList options = MutableArrayList.EMPTY;
    private NestedMessage kind;

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoStatusMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoStatusMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int method, Object unused) {
        switch (method) {
            case 1:
                return enabled;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoStatusMessage();
            case 5:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                enabled = (unused == null) ? (byte) 0 : (byte) 1;
                return null;
        }
    }
}
