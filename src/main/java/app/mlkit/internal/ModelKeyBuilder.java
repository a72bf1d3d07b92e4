package app.mlkit.internal;

/**
 * Collects the parts of a ModelKey.
 */
public final class ModelKeyBuilder {
    public ModelStorage storage;
}
