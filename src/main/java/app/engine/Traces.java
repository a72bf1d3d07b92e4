package app.engine;

/**
 * The span current on each thread.
 */
public final class Traces {
    private static final ThreadLocal<TraceSpan> CURRENT = ThreadLocal.withInitial(() -> TraceSpan.ROOT);

    public static TraceSpan current() {
        return CURRENT.get();
    }

    /** Makes span current and returns the span it replaces. */
    public static TraceSpan swap(TraceSpan span) {
        TraceSpan previous = CURRENT.get();
        CURRENT.set(span);
        return previous;
    }
}
