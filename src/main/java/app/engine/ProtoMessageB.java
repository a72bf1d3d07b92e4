/*
 * A lite protobuf-style message with a SectionConfig, a SectionDetails and an int count, exposing
 * only its default instance. dynamicMethod answers the runtime's requests for the initialized
 * flag, message info, a new instance, a builder, the default instance and a lazily created parser.
 */
package app.engine;

public final class ProtoMessageB extends GeneratedMessageLite implements MessageLiteOrBuilder {
    private static final ProtoMessageB DEFAULT_INSTANCE;
    private static volatile Parser PARSER;
    private int bitField;
    private SectionConfig config;
    private int count;
    private SectionDetails details;

    static {
        ProtoMessageB protoMessageB = new ProtoMessageB();
        DEFAULT_INSTANCE = protoMessageB;
        GeneratedMessageLite.registerDefaultInstance(ProtoMessageB.class, protoMessageB);
    }

    // Runtime hook of the message: dispatches on the requested operation.
    @Override
    public final Object dynamicMethod(int i, Object obj) {
        int i2 = i - 1;
        if (i2 == 0) {
            // The message reports itself as initialized without any stored flag.
            return (byte) 1;
        }
        if (i2 == 2) {
            Object[] objArr = {"", "", "", ""};
            ProtoMessageB defaultInstance = DEFAULT_INSTANCE;
            return new RawMessageInfo(defaultInstance, "", objArr);
        }
        if (i2 == 3) {
            return new ProtoMessageB();
        }
        if (i2 == 4) {
            return new ProtoMessageBBuilder(0);
        }
        if (i2 == 5) {
            return DEFAULT_INSTANCE;
        }
        // Any other request number, including 2, gets null.
        if (i2 != 6) {
            return null;
        }
        // The volatile PARSER is checked once without the lock and again under the class lock, so
        // only one parser is created and published.
        Parser parser = PARSER;
        if (parser == null) {
            synchronized (ProtoMessageB.class) {
                parser = PARSER;
                if (parser == null) {
                    parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                    PARSER = parser;
                }
            }
        }
        return parser;
    }

    public static ProtoMessageB getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
