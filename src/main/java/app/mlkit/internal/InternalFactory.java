package app.mlkit.internal;

/**
 * Supplies a new instance each time it is asked.
 */
public interface InternalFactory {
    Object supply();
}
