/*
 * Copies a LoggingConsumer's five untyped slots into typed fields: a Long, a LoggingState, then
 * three Booleans. A slot of another type throws ClassCastException, and a null slot stays null.
 */
package app.mlkit.internal;

public final class LoggingEventFields {
    public final Long durationMs;

    public final LoggingState state;

    public final Boolean isCached;

    public final Boolean isRetry;

    public final Boolean isFinal;

    public LoggingEventFields(LoggingConsumer loggingConsumer) {
        this.durationMs = (Long)loggingConsumer.config;
        this.state = (LoggingState)loggingConsumer.libraryName;
        this.isCached = (Boolean)loggingConsumer.eventType;
        this.isRetry = (Boolean)loggingConsumer.listener;
        this.isFinal = (Boolean)loggingConsumer.options;
    }
}
