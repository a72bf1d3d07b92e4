package app.engine;

/**
 * A message that can carry extension fields besides its own.
 */
public abstract class ExtendableMessage extends GeneratedMessageLite {
}
