/*
 * Starts from the default UsageStats. Each setter calls ensureWritable, stores one byte count into
 * the builder's instance, and returns this so both counts can be set in one chain.
 */
package app.engine;

/**
 * Builder of UsageStats.
 */
public final class UsageStatsBuilder extends MessageBuilder {
    public UsageStatsBuilder() {
        super(UsageStats.getDefaultInstance());
    }

    public UsageStatsBuilder setBytesSent(long value) {
        ensureWritable();
        UsageStats.setBytesSent((UsageStats) this.instance, value);
        return this;
    }

    public UsageStatsBuilder setBytesReceived(long value) {
        ensureWritable();
        UsageStats.setBytesReceived((UsageStats) this.instance, value);
        return this;
    }
}
