/*
 * Message type whose only field is a list that starts as the shared MutableArrayList.EMPTY. The
 * static block creates and registers a single default instance, which dynamicMethod hands back for
 * op 6. Its other ops return the initialized byte, schema info, a new instance or a separate
 * builder-side object.
 */
package app.proto;

public final class ClassRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ClassRecord DEFAULT_INSTANCE;
    private ProtoList data = MutableArrayList.EMPTY;

    static {
        ClassRecord defaultInstance = new ClassRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ClassRecord.class, defaultInstance);
    }

    public static ClassRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // After the shift, op 1 gives the initialized byte, op 3 schema info, op 4 a new instance,
        // op 5 the builder-side object and op 6 the default; any other op yields null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{"", NestedMessage.class};
                ClassRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new ClassRecord();
            case 4:
                // Both constructor arguments are passed as null, and the result is a ClientFactory
                // rather than a ProtoMessageBuilder.
                return new ClientFactory((helper.TextHelper) null, (android.support.v4.media.b_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
