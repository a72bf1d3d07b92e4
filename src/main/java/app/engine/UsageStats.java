/*
 * Byte counts of one usage report, sent and received, each a long that starts at zero. A default
 * instance is registered when the class loads. For method code 5, dynamicMethod returns a new
 * UsageStatsBuilder, which writes the counts through the static setters.
 */
package app.engine;

/**
 * Byte counts of one usage report.
 */
public final class UsageStats extends GeneratedMessageLite {
    private static final UsageStats DEFAULT_INSTANCE = new UsageStats();
    private long bytesSent;
    private long bytesReceived;

    static {
        registerDefaultInstance(UsageStats.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new UsageStatsBuilder() : super.dynamicMethod(method, arg);
    }

    public static UsageStats getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setBytesSent(UsageStats message, long value) {
        message.bytesSent = value;
    }

    public static void setBytesReceived(UsageStats message, long value) {
        message.bytesReceived = value;
    }
}
