package app.engine;

/**
 * Told when cached data changes.
 */
public interface ChangeMonitor {
}
