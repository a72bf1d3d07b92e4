package app.engine;

/**
 * A KeyFilter as the cache configuration keeps it; kind tells which filter variant it is.
 */
public final class KeyFilterAdapter implements KeyFilter {
    public final KeyFilter filter;
    public final int kind;

    public KeyFilterAdapter(KeyFilter filter, int kind) {
        this.filter = filter;
        this.kind = kind;
    }

    @Override
    public boolean accept(String key) {
        return this.filter.accept(key);
    }
}
