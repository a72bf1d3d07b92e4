package app.engine;

import java.util.ArrayList;
import java.util.List;

/**
 * Stored usage entries; migrated tells whether the old preference entries were moved in.
 */
public final class UsageStore extends GeneratedMessageLite {
    private static final UsageStore DEFAULT_INSTANCE = new UsageStore();
    private boolean migrated;
    private List entries = new ArrayList();

    static {
        registerDefaultInstance(UsageStore.class, DEFAULT_INSTANCE);
    }

    @Override
    public Object dynamicMethod(int method, Object arg) {
        return method == 5 ? new UsageStoreBuilder() : super.dynamicMethod(method, arg);
    }

    public static UsageStore getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public final boolean isMigrated() {
        return this.migrated;
    }

    public static void markMigrated(UsageStore message) {
        message.migrated = true;
    }

    /** Adds the entry to a new list, so messages sharing the old one don't change. */
    public static void addEntry(UsageStore message, UsageEntry entry) {
        List entries = new ArrayList(message.entries);
        entries.add(entry);
        message.entries = entries;
    }
}
