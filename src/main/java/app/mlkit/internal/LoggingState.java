package app.mlkit.internal;

/**
 * State of a logging event, read by LoggingEventFields.
 */
public final class LoggingState {
}
