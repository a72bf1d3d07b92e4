package app.engine;

/**
 * Options of the file a store keeps its data in.
 */
public interface FileOptions {
}
