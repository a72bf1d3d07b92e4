/*
 * Settings message with integer, float and boolean fields, whose field description passes three
 * verifier singletons to the runtime along with the default instance. dynamicMethod follows the
 * shared code dispatch and always reports the message initialized. The static block registers the
 * default instance.
 */
package app.proto;

public final class ConfigMessage4 extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigMessage4 DEFAULT_INSTANCE;
    private int bitField0;
    private int level;
    private int limit;
    private float threshold;
    private boolean enabled;
    /**
     * Defaults to 2, while every other field starts at zero or false.
     */
    private int retries = 2;

    public ConfigMessage4() {
    }

    public static ConfigMessage4 getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    // (i - 1): 0 init state, 2 message info, 3 new instance, 4 builder, 5 default instance
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The verifiers are shared singletons, so each call allocates only the array and
                // the info object.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", BoundedEnumVerifierZeroToThree2.INSTANCE, "", EnumRangeCheckerLite.INSTANCE, "", FlagVerifier.INSTANCE, "", ""});
            case 3:
                return new ConfigMessage4();
            case 4:
                return new ListenerFactory(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    static {
        ConfigMessage4 defaultInstance = new ConfigMessage4();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigMessage4.class, defaultInstance);
    }
}
