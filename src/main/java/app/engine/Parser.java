package app.engine;

/**
 * Parses messages of one type.
 */
public interface Parser {
}
