package app.engine;

/**
 * Tells the current time in milliseconds.
 */
public interface Clock {
    long now();
}
