/*
 * Message type with a single list field, driven by dynamicMethod: 1 yields byte 1, 3 a
 * RawMessageInfo, 4 a new instance, 5 a ProtoBuilderA, 6 DEFAULT_INSTANCE, anything else null.
 */
package app.proto;

public final class ProtoMessageFifteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageFifteen DEFAULT_INSTANCE;
    private ProtoList payload_ = MutableArrayList.EMPTY;

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // The info array refers to IntStringObjectMessage.class alongside its string
                // entry.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", IntStringObjectMessage.class});
            case 3:
                return new ProtoMessageFifteen();
            case 4:
                // Casts to ThirdVariant here, while ProtoMessageFourteen casts to FirstVariant, so
                // the two classes reach different ProtoBuilderA constructors.
                return new ProtoBuilderA((common.BuildVariant) null, (android.support.v4.media.ThirdVariant) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageFifteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ProtoMessageFifteen protoMessageFifteen = new ProtoMessageFifteen();
        DEFAULT_INSTANCE = protoMessageFifteen;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageFifteen.class, protoMessageFifteen);
    }
}
