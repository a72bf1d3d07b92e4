/*
 * Message type with one int count and a bit field, sharing a registered default instance. Code 5
 * of dynamicMethod gives a plain ProtoMessageBuilder seeded with that default.
 */
package app.proto;

public final class CounterSettings extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CounterSettings DEFAULT_INSTANCE = new CounterSettings();
    private int bitField0;
    private int count;

    public static CounterSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Static initialisers run in textual order, so this block runs after DEFAULT_INSTANCE is
        // assigned. Placed above that field, it would register null.
        registerDefaultInstance(CounterSettings.class, DEFAULT_INSTANCE);
    }

    @Override
    public final Object dynamicMethod(int i, Object arg) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", ""});
            case 3:
                return new CounterSettings();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
