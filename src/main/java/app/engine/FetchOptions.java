package app.engine;

/**
 * Options for fetching a stored task entry.
 */
public final class FetchOptions {
}
