package app.mlkit.internal;

/**
 * Value type cast from the encoder input in NullKeyEncoder.
 */
public final class NullKey {
    public NullKey() { }

    public final boolean equals(Object obj) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
