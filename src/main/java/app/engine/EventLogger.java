package app.engine;

/**
 * Logs events of a store.
 */
public interface EventLogger {
}
