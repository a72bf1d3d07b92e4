package app.engine;

/**
 * Makes the flags of one configuration package.
 */
public final class FlagFactory {
}
