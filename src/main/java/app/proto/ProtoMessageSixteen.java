/*
 * Message type with an int, a list and a string field, served through dynamicMethod: 1 gives byte
 * 1, 3 a RawMessageInfo, 4 a new instance, 5 a ProtoBuilderE, 6 the default instance; other codes
 * give null.
 */
package app.proto;

public final class ProtoMessageSixteen extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoMessageSixteen DEFAULT_INSTANCE;
    private static final ParserRegistry PARSER_REGISTRY;
    private int bitField0_;
    private int data_;
    private ProtoList kV_ = MutableArrayList.EMPTY;
    private String index_ = "";

    @Override
    public final Object dynamicMethod(int i, Object obj) {
        switch (i - 1) {
            case 0:
                return (byte) 1;
            case 2:
                // Unlike ProtoMessageTwo's array, this info array has a single OpenEnumVerifier
                // reference, at the end.
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", OpenEnumVerifier.INSTANCE});
            case 3:
                return new ProtoMessageSixteen();
            case 4:
                return new ProtoBuilderE((androidx.biometric.BiometricVariant) null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static ProtoMessageSixteen getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        // The parser registry is created before the default instance, so it exists by the time
        // registration runs; both happen once, when the class initializes.
        PARSER_REGISTRY = new app.parser.DefaultParserRegistry();
        ProtoMessageSixteen protoMessageSixteen = new ProtoMessageSixteen();
        DEFAULT_INSTANCE = protoMessageSixteen;
        GeneratedMessageBase.registerDefaultInstance(ProtoMessageSixteen.class, protoMessageSixteen);
    }
}
