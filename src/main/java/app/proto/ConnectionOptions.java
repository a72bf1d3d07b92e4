package app.proto;

import framework.ProtoRegistry;
import framework.ProtoSchemaImpl;

public final class ConnectionOptions extends ProtoMessage implements ProtoMessageOrBuilder {
    private static final ProtoSchema PARSER;
    private static final ConnectionOptions DEFAULT_INSTANCE;
    private int bitField0_;
    private int option_;
    private int mode_ = 1;
    private int retries_ = 4;
    private int timeout_ = 240;
    private Extensions tag_ = ExtensionsList.EMPTY;

    static {
        ProtoSchemaImpl schema = new ProtoSchemaImpl();
        PARSER = schema;
        ConnectionOptions connectionOptions = new ConnectionOptions();
        DEFAULT_INSTANCE = connectionOptions;
        ProtoMessage.registerDefaultInstance(ConnectionOptions.class, connectionOptions);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dispatch(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new MessageSchemaInfo(
                DEFAULT_INSTANCE, "", new Object[]{"", "", ConnectionOptionCheck.INSTANCE, "", "", "", "", ConnectionListCheck.INSTANCE}
            );
        }
        if (index == 3) {
            return new ConnectionOptions();
        }
        if (index == 4) {
            return new ConnectionOptionsBuilder((ProtoRegistry) null);
        }
        if (index != 5) {
            return null;
        }
        return DEFAULT_INSTANCE;
    }

    public static ConnectionOptions getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
}
