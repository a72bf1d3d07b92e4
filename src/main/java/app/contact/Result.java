package app.contact;

/**
 * Outcome of a background task, handed to an ExportCallback. Callers test for Success and read
 * its value.
 */
public abstract class Result<T> {

    private Result() {
    }

    /**
     * A finished task and its payload.
     */
    public static final class Success<T> extends Result<T> {
        public final T value;

        public Success(T value) {
            this.value = value;
        }
    }
}
