/*
 * Describes a message type whose shared default instance is registered when the class loads.
 * dynamicMethod switches on an operation code to return message info, a fresh instance, a builder
 * or that default.
 */
package app.proto;

public final class ProtoConfigMessage extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoConfigMessage DEFAULT_INSTANCE = new ProtoConfigMessage();
    private int bitField0;
    private ProtoList name = MutableArrayList.EMPTY;
    private ProtoMessageOne config;
    /**
     * Unlike the other numeric fields, level starts at 1 rather than 0.
     */
    private int level = 1;
    private int mode;
    private int limit;
    private boolean active;
    private boolean enabled;
    private int count;

    static {
        // Static initializers run in text order, so this block runs after DEFAULT_INSTANCE is
        // assigned. Moving it above that field would register null.
        GeneratedMessageBase.registerDefaultInstance(ProtoConfigMessage.class, DEFAULT_INSTANCE);
    }

    public static ProtoConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // Operation codes: 3 message info, 4 new instance, 5 builder, 6 default instance.
    @Override
    public final Object dynamicMethod(int method, Object unused) {
        switch (method) {
            case 1:
                // Code 1 always reports 1 here, because this class keeps no memoized
                // initialization byte.
                return (byte) 1;
            case 3: {
                Object[] values = {
                        "",
                        "",
                        "",
                        NestedMessage.class,
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                };
                return new RawMessageInfo(DEFAULT_INSTANCE, "", values);
            }
            case 4:
                return new ProtoConfigMessage();
            case 5:
                return new ProtoMessageBuilderFive((app.keys.ConfigKey) null);
            case 6:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
