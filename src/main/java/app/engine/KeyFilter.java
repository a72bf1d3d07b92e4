package app.engine;

/**
 * Chooses the keys a cache configuration covers.
 */
public interface KeyFilter {
    boolean accept(String key);
}
