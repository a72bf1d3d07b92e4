/*
 * Message with one list field whose single default instance is built and registered under its
 * class when the class loads. dynamicMethod maps action codes to the initialized flag, the schema,
 * a new instance, a builder, or the default.
 */
package app.proto;

public final class ConfigMessage2 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigMessage2 DEFAULT_INSTANCE;
    private ProtoList chunks_;

    public ConfigMessage2() {
        this.chunks_ = MutableArrayList.EMPTY;
    }

    static {
        // Must be created before the registration on the next line, which hands this object to the
        // base class.
        DEFAULT_INSTANCE = new ConfigMessage2();
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage2.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int action, Object obj) {
        // Codes are shifted by one: 1 returns initialized, 3 the schema naming NestedMessage, 4 a
        // new message, 5 a builder, 6 the default; 2 and any other code give null.
        switch (action - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", NestedMessage.class});
            case 3:
                return new ConfigMessage2();
            case 4:
                return new ProtoBuilderA((common.BuildOption) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ConfigMessage2 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

}
