/*
 * Builder that starts from the default UsageStore and offers no setters.
 */
package app.engine;

/**
 * Builder of UsageStore.
 */
public final class UsageStoreBuilder extends MessageBuilder {
    public UsageStoreBuilder() {
        super(UsageStore.getDefaultInstance());
    }
}
