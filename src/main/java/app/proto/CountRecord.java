/*
 * Message type with a bit field, an int count and a name that starts empty. A single default
 * instance is built and registered when the class loads. dynamicMethod serves numbered ops for the
 * initialized byte, schema info, a new instance, a ProtoMessageBuilder seeded with the default, or
 * the default itself.
 */
package app.proto;

public final class CountRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final CountRecord DEFAULT_INSTANCE;
    private int bitField0;
    private int count;
    private String name = "";

    static {
        CountRecord defaultInstance = new CountRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(CountRecord.class, defaultInstance);
    }

    public static CountRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // After subtracting one, cases 0 and 2 to 5 answer ops 1 and 3 to 6; op 2 and any other
        // value return null.
        switch (op - 1) {
            case 0:
                // This type answers 1 here for every instance, unlike the types that remember the
                // result in a field.
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{
                        "",
                        "",
                        ""
                };
                CountRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new CountRecord();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
