/*
 * Message with mode, retries, timeout, option and a tag list. Class loading creates a
 * ProtoSchemaImpl as PARSER and then one default instance registered with GeneratedMessageBase.
 * dynamicMethod returns that instance, new objects, a ProtoMessageBuilder or schema info according
 * to the request index.
 */
package app.proto;

import framework.ProtoSchemaImpl;

public final class ConnectionOptions extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ProtoSchema PARSER;
    private static final ConnectionOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private int option_;
    /**
     * Non-zero defaults: every new instance, DEFAULT_INSTANCE included, starts with mode 1,
     * retries 4 and timeout 240.
     */
    private int mode_ = 1;
    private int retries_ = 4;
    private int timeout_ = 240;
    /**
     * Starts as the shared MutableArrayList.EMPTY list rather than a list of its own.
     */
    private ProtoList tag_ = MutableArrayList.EMPTY;

    static {
        ProtoSchemaImpl schema = new ProtoSchemaImpl();
        PARSER = schema;
        ConnectionOptions connectionOptions = new ConnectionOptions();
        DEFAULT_INSTANCE = connectionOptions;
        GeneratedMessageBase.registerDefaultInstance(ConnectionOptions.class, connectionOptions);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            // Reports initialized without looking at any field.
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(
                DEFAULT_INSTANCE, "", new Object[]{"", "", OpenEnumVerifier.INSTANCE, "", "", "", "", OpenEnumVerifier.INSTANCE}
            );
        }
        if (index == 3) {
            return new ConnectionOptions();
        }
        if (index == 4) {
            return new ProtoMessageBuilder(DEFAULT_INSTANCE);
        }
        if (index != 5) {
            // Index 1 and any index outside 0 to 5 return null; nothing is stored, unlike
            // AuthToken.
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ConnectionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
