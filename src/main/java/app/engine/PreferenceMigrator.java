/*
 * Moves entries from a key-value preferences store into a UsageStore message. If the message is
 * already marked migrated, it is returned unchanged. Otherwise the builder's copy is marked
 * migrated, and every preference key is split on "|". For each distinct namespace, name and index
 * triple, the migrator reads two long values and adds one UsageEntry whose TaskRequest carries
 * that namespace and name.
 */
package app.engine;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import com.google.common.base.Splitter;

public final class PreferenceMigrator implements DataMigration {
    @Override
    public final MessageLite migrate(PreferencesStore store, MessageLite message) {
        UsageStore usageStore = (UsageStore) message;
        if (usageStore.isMigrated()) {
            return usageStore;
        }
        HashSet hashSet = new HashSet();
        MessageBuilder builder = usageStore.toBuilder();
        // Before each direct write to a builder's instance, the instance is copied if the builder
        // has already built a message, so later edits cannot change that message. The same guard
        // repeats before each write below.
        if (builder.isBuilt) {
            builder.copyOnWriteInternal();
            builder.isBuilt = false;
        }
        // The marker is set before the loop, so the result carries it even when no key qualifies.
        UsageStore.markMigrated((UsageStore) builder.instance);
        Iterator it = store.asMap().entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Keys with fewer than four parts are skipped. For example, "ns|job|3|x" gives
            // namespace "ns", name "job" and index 3; parts after the third only count toward the
            // size check.
            List parts = Splitter.on("|").splitToList((CharSequence) entry.getKey());
            if (parts.size() >= 4) {
                String namespace = (String) parts.get(0);
                String name = (String) parts.get(1);
                // A non-numeric third part throws NumberFormatException, which aborts the whole
                // migration.
                int parseInt = Integer.parseInt((String) parts.get(2));
                StringBuilder sb = new StringBuilder(namespace);
                sb.append("|");
                sb.append(name);
                sb.append("|");
                // Appending the parsed int normalises the index. "ns|job|03|a" and "ns|job|3|b"
                // yield the same triple, so only the one met first in the map's iteration adds an
                // entry.
                sb.append(parseInt);
                String entryKey = sb.toString();
                if (!hashSet.contains(entryKey)) {
                    hashSet.add(entryKey);
                    StringBuilder firstBuilder = new StringBuilder(entryKey);
                    firstBuilder.append("|");
                    firstBuilder.append("");
                    String firstKey = firstBuilder.toString();
                    StringBuilder secondBuilder = new StringBuilder(entryKey);
                    secondBuilder.append("|");
                    secondBuilder.append("");
                    String secondKey = secondBuilder.toString();
                    // A preference that is missing reads as 0.
                    long createdAt = store.preferences.getLong(firstKey, 0);
                    long updatedAt = store.preferences.getLong(secondKey, 0);
                    UsageEntryBuilder entryBuilder = UsageEntry.newBuilder();
                    TaskRequestBuilder requestBuilder = TaskRequest.newBuilder();
                    requestBuilder.setName(name);
                    requestBuilder.setNamespace(namespace);
                    if (entryBuilder.isBuilt) {
                        entryBuilder.copyOnWriteInternal();
                        entryBuilder.isBuilt = false;
                    }
                    UsageEntry.setRequest((UsageEntry) entryBuilder.instance, (TaskRequest) requestBuilder.build());
                    if (entryBuilder.isBuilt) {
                        entryBuilder.copyOnWriteInternal();
                        entryBuilder.isBuilt = false;
                    }
                    UsageEntry.setIndex((UsageEntry) entryBuilder.instance, parseInt);
                    entryBuilder.setUpdatedAt(updatedAt);
                    entryBuilder.setCreatedAt(createdAt);
                    if (builder.isBuilt) {
                        builder.copyOnWriteInternal();
                        builder.isBuilt = false;
                    }
                    UsageStore.addEntry((UsageStore) builder.instance, (UsageEntry) entryBuilder.build());
                }
            }
        }
        return (UsageStore) builder.build();
    }
}
