package app.engine;

/**
 * A message of this package's small message runtime.
 */
public interface MessageLite {
}
