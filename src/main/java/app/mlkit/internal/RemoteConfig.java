package app.mlkit.internal;

/**
 * Settings of the remote logging service that a LoggingConsumer was made for.
 */
public final class RemoteConfig {
}
