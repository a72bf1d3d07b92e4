package app.engine;

/**
 * Where stored data physically lives.
 */
public interface StorageBackend {
}
