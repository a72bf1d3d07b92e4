package app.mlkit.internal;

/**
 * Logging settings of a library: its name, whether Firelog is on, and the Firelog event type.
 */
public abstract class LoggingOptions {
    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean isFirelogEnabled();
}
