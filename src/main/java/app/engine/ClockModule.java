package app.engine;

/**
 * Provides the clock of a component.
 */
public final class ClockModule {
}
