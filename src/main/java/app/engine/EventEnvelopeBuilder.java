/*
 * Starts each build from a new instance made by EventEnvelope's default.
 */
package app.engine;

/**
 * Builder of EventEnvelope.
 */
public final class EventEnvelopeBuilder extends MessageBuilder {
    public EventEnvelopeBuilder() {
        super(EventEnvelope.getDefaultInstance());
    }
}
