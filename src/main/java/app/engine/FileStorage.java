package app.engine;

/**
 * File access of a store.
 */
public interface FileStorage {
}
