/*
 * Message type with a bit field, three int dimensions and a list of listeners. A shared default
 * instance is built and registered in the static block. dynamicMethod maps numbered ops to the
 * initialized byte, schema info carrying a filter object, a new instance, a ProtoMessageBuilder
 * seeded with the default, or the default itself.
 */
package app.proto;

public final class ConfigRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ConfigRecord DEFAULT_INSTANCE;
    /**
     * Starts at zero in every instance, the default included, alongside the three dimensions.
     */
    private int bitField0;
    private int depth;
    private int height;
    private int width;
    private ProtoList listeners = MutableArrayList.EMPTY;

    static {
        ConfigRecord defaultInstance = new ConfigRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ConfigRecord.class, defaultInstance);
    }

    public static ConfigRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // ModeFilterBinary.INSTANCE follows the five strings, so the same shared filter
                // object is handed over each time schema info is requested.
                Object[] args = new Object[]{
                        "",
                        "",
                        "",
                        "",
                        "",
                        ModeFilterBinary.INSTANCE
                };
                ConfigRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new ConfigRecord();
            case 4:
                // The builder starts from the shared default rather than from this instance.
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
