/*
 * Starts from the default UsageEntry. Only the two times can be set here: each setter calls
 * ensureWritable, writes the value into the instance, and returns this.
 */
package app.engine;

/**
 * Builder of UsageEntry.
 */
public final class UsageEntryBuilder extends MessageBuilder {
    public UsageEntryBuilder() {
        super(UsageEntry.getDefaultInstance());
    }

    public UsageEntryBuilder setUpdatedAt(long value) {
        ensureWritable();
        UsageEntry.setUpdatedAt((UsageEntry) this.instance, value);
        return this;
    }

    public UsageEntryBuilder setCreatedAt(long value) {
        ensureWritable();
        UsageEntry.setCreatedAt((UsageEntry) this.instance, value);
        return this;
    }
}
