package app.engine;

import com.google.common.util.concurrent.AsyncFunction;

/**
 * Carries the current span into work that runs later. Reading generation makes sure Tracer is set
 * up before traced work starts.
 */
public final class Tracer {
    public static volatile int generation;

    /** Wraps function so it runs in the span that is current now. */
    public static AsyncFunction propagate(AsyncFunction function) {
        TraceSpan span = Traces.current();
        return input -> {
            TraceSpan previous = Traces.swap(span);
            try {
                return function.apply(input);
            } finally {
                Traces.swap(previous);
            }
        };
    }
}
