/*
 * Message with a bit field, a list starting as EMPTY, and two message references. Its
 * dynamicMethod returns byte 1 for index 1, a RawMessageInfo naming UserProfile.class for 3, a new
 * instance for 4, a no-argument ClientFactory for 5, the default instance for 6, and null for any
 * other index.
 */
package app.proto;

public final class ProtoWithRefs extends GeneratedMessageBase implements RecordOrBuilder {

    private int bitField;
    private ProtoList bytes = MutableArrayList.EMPTY;
    private LongPairMessage pair;
    private NamedPairMessage named;

    @Override
    public final Object dynamicMethod(int methodIndex, Object arg) {
        switch (methodIndex - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(defaultInstance, "", new Object[]{"", "", UserProfile.class, "", ""});
            case 3:
                return new ProtoWithRefs();
            case 4:
                return new ClientFactory();
            case 5:
                return defaultInstance;
            default:
                return null;
        }
    }

    private static final ProtoWithRefs defaultInstance = new ProtoWithRefs();

    static {
        GeneratedMessageBase.registerDefaultInstance(ProtoWithRefs.class, defaultInstance);
    }

    public static ProtoWithRefs getDefaultInstance() {
        return defaultInstance;
    }
}
