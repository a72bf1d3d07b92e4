package app.engine;

import java.io.IOException;

/**
 * An unchecked failure inside an interceptor, passed on as an IOException so the call reports it.
 */
public final class InterceptorException extends IOException {
    public static final int marker = 0;

    public InterceptorException(Throwable cause) {
        super(cause);
    }
}
