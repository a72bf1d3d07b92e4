package app.mlkit.internal;

/**
 * Where a model is kept; ModelKey compares keys by it.
 */
public final class ModelStorage {
}
