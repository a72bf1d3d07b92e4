package app.engine;

/**
 * A named span of traced work; ROOT is current when nothing else is.
 */
public final class TraceSpan {
    public static final TraceSpan ROOT = new TraceSpan("root");
    public final String name;

    public TraceSpan(String name) {
        this.name = name;
    }
}
