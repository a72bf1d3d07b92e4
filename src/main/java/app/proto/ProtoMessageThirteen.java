/*
 * Message type with one list field, reached through dynamicMethod: 1 gives byte 1, 3 a
 * RawMessageInfo naming FloatStringMessage.class, 4 a new instance, 5 a base ProtoMessageBuilder,
 * 6 the default instance.
 */
package app.proto;

public final class ProtoMessageThirteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageThirteen DEFAULT_INSTANCE;
    private ProtoList payload_ = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        // No case 1: i == 2 falls to default and returns null, as do negative and large codes.
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", FloatStringMessage.class});
            case 3:
                return new ProtoMessageThirteen();
            case 4:
                return new ProtoMessageBuilder(DEFAULT_INSTANCE);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageThirteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // Registration happens once, with the same instance that getDefaultInstance returns.
        ProtoMessageThirteen protoMessageThirteen = new ProtoMessageThirteen();
        DEFAULT_INSTANCE = protoMessageThirteen;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageThirteen.class, protoMessageThirteen);
    }
}
