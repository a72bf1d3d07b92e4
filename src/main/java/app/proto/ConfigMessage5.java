/*
 * Defines a message with a nested settings message, a policy and a rule list, whose default
 * instance is created and registered when the class loads. dynamicMethod answers numbered requests
 * from the base class: it reports initialization as byte 1, builds schema info over the default
 * instance, and creates new instances and a ProtoMessageBuilder seeded with the default instance.
 */
package app.proto;

public final class ConfigMessage5 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigMessage5 DEFAULT_INSTANCE;
    private int bitField0;
    private NestedMessage settings;
    private ModelMessage policy;
    private TypedListMessage rules;

    public ConfigMessage5() {
    }

    public static ConfigMessage5 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int method, Object argument) {
        switch (method - 1) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                return null;
            case 2:
                Object[] objects = {"", "", "", ""};
                ConfigMessage5 defaultInstance = DEFAULT_INSTANCE;
                return new RawMessageInfo(defaultInstance, "", objects);
            case 3:
                return new ConfigMessage5();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
        }
    }

    static {
        ConfigMessage5 instance = new ConfigMessage5();
        DEFAULT_INSTANCE = instance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage5.class, DEFAULT_INSTANCE);
    }
}
