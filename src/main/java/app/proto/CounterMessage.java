/*
 * Message type with a float, a string and an int level, whose constructor sets level to 1 rather
 * than 0, plus one registered default instance. Its dynamicMethod keeps no memoized byte and
 * always answers 1 to the initialized query. The builder it returns is a MessageBuilder made with
 * three nulls.
 */
package app.proto;

public final class CounterMessage extends GeneratedMessageBase
        implements RecordOrBuilder {
    private static final CounterMessage DEFAULT_INSTANCE;
    private int bitField0;
    private float ratio;
    private String label;
    private int level;

    public CounterMessage() {
        label = "";
        // New instances, including the default instance, start with level 1, so an unset level
        // reads as 1.
        level = 1;
    }

    public static CounterMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0) {
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args0 = new Object[]{"", "", "", ""};
                return new RawMessageInfo(DEFAULT_INSTANCE, "", args0);
            case 3:
                return new CounterMessage();
            case 4:
                return new MessageBuilder(null, null, null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                // There is no memoized byte to record, so every other selector just returns null.
                return null;
        }
    }

    static {
        CounterMessage defaultInstance = new CounterMessage();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(CounterMessage.class, defaultInstance);
    }
}
