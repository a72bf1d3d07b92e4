package app.engine;

import com.google.common.util.concurrent.AsyncFunction;

/**
 * Span propagation for functions chained on futures.
 */
public final class Propagation {
    public static AsyncFunction wrapAsyncFunction(AsyncFunction function) {
        return Tracer.propagate(function);
    }
}
