/*
 * Message with count, level, name and a nested message. One default instance is built and
 * registered with GeneratedMessageBase at class load. dynamicMethod serves that instance, new
 * ServerConfig objects, a DefaultInstanceHolderC or schema info by request index.
 */
package app.proto;

public final class ServerConfig extends GeneratedMessageBase implements RecordOrBuilder {
    private static final ServerConfig DEFAULT_INSTANCE;
    private int bitField0_;
    private int count_;
    /**
     * Every new instance, the default one included, starts with level 93 instead of 0.
     */
    private int level_ = 93;
    private NestedMessage nested_;
    private String name_ = "";

    public static ServerConfig getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    static {
        ServerConfig serverConfig = new ServerConfig();
        DEFAULT_INSTANCE = serverConfig;
        GeneratedMessageBase.registerDefaultInstance(ServerConfig.class, serverConfig);
    }

    // 0: initialization state, 2: schema info, 3: new instance, 4: new builder, 5: default instance
    @Override
    public final Object dynamicMethod(int method, Object arg) {
        int index = method - 1;
        if (index == 0) {
            return (byte) 1;
        }
        if (index == 2) {
            return new RawMessageInfo(
                DEFAULT_INSTANCE,
                "",
                new Object[]{"", "", "", "", ""}
            );
        }
        if (index != 3) {
            // Index 4 returns a DefaultInstanceHolderC built from two null arguments and index 5
            // the shared default; other unmatched indices return null.
            return index != 4 ? index != 5 ? null : DEFAULT_INSTANCE : new DefaultInstanceHolderC((models.ModelWrapper) null, (android.support.v4.media.c_2) null);
        }
        return new ServerConfig();
    }
}
