package app.engine;

/**
 * Read side shared by a message and its builder.
 */
public interface MessageLiteOrBuilder {
}
