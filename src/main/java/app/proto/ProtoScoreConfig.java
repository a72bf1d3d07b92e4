/*
 * Holds a label list, a Bounds source and a float weight. dynamicMethod maps operation codes to
 * schema info, new instances, a ProviderBackedMessage builder or the registered default.
 */
package app.proto;

public final class ProtoScoreConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoScoreConfig DEFAULT_INSTANCE = new ProtoScoreConfig();
    private int bitField0;
    /**
     * Starts as the shared EMPTY list rather than a list owned by each instance.
     */
    private ProtoList label = MutableArrayList.EMPTY;
    private Bounds source;
    private float weight;

    static {
        // Registration must follow DEFAULT_INSTANCE's initializer. Static code runs top to bottom,
        // so this line sees the constructed object.
        GeneratedMessageBase.registerDefaultInstance(ProtoScoreConfig.class, DEFAULT_INSTANCE);
    }

    public static ProtoScoreConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int method, Object unused) {
        switch (method) {
            case 1:
                return (byte) 1;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                        NestedMessage.class,
                        "",
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoScoreConfig();
            case 5:
                return new ProviderBackedMessage();
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
