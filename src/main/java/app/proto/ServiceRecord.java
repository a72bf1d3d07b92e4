/*
 * Message type whose only field is a payload list that starts as the shared
 * MutableArrayList.EMPTY. The static block creates and registers one default instance.
 * dynamicMethod returns the initialized byte, schema info naming NestedMessage, a new instance, a
 * ProtoMessageBuilderOne or the default, according to the numbered op.
 */
package app.proto;

public final class ServiceRecord extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ServiceRecord DEFAULT_INSTANCE;
    private ProtoList payload = MutableArrayList.EMPTY;

    static {
        ServiceRecord defaultInstance = new ServiceRecord();
        DEFAULT_INSTANCE = defaultInstance;
        GeneratedMessageBase.registerDefaultInstance(ServiceRecord.class, defaultInstance);
    }

    public static ServiceRecord getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Object dynamicMethod(int op, Object arg) {
        // op 1 gives the initialized byte, op 3 schema info, op 4 a new instance, op 5 the
        // builder-side object and op 6 the default; any other op yields null.
        switch (op - 1) {
            case 0:
                return (byte) 1;
            case 2:
                Object[] args = new Object[]{"", NestedMessage.class};
                ServiceRecord defaultInstance = DEFAULT_INSTANCE;
                String info = "";
                return new RawMessageInfo(defaultInstance, info, args);
            case 3:
                return new ServiceRecord();
            case 4:
                // All three constructor arguments are null.
                return new ProtoMessageBuilderOne((androidx.biometric.j0_2) null, (android.support.v4.media.a_2) null, (android.support.v4.media.c_2) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }
}
