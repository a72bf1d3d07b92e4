package app.mlkit.internal;

/**
 * Logged when a request fails; ErrorCodeEncoder writes its error code.
 */
public final class ErrorCodeEvent {
    public final int errorCode;

    public ErrorCodeEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
