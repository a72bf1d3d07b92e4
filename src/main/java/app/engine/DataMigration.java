package app.engine;

/**
 * Moves data from preferences into a stored message.
 */
public interface DataMigration {
    MessageLite migrate(PreferencesStore store, MessageLite message);
}
