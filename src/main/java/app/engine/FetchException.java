package app.engine;

/**
 * Thrown when a stored entry can't be fetched; FetchTaskFunction falls back when it sees it.
 */
public final class FetchException extends Exception {
    public FetchException(String message) {
        super(message);
    }
}
