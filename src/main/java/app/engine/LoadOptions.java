package app.engine;

/**
 * Options for loading a stored entry.
 */
public final class LoadOptions {
}
