package app.engine;

import android.content.SharedPreferences;

import com.google.common.collect.ImmutableMap;

/**
 * The preferences that a DataMigration reads.
 */
public final class PreferencesStore {
    public final SharedPreferences preferences;

    public PreferencesStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** A copy of all stored preferences by key. */
    public ImmutableMap<String, ?> asMap() {
        return ImmutableMap.copyOf(this.preferences.getAll());
    }
}
