package app.mlkit.internal;

/**
 * A pair of model request values that ModelRequestBuilderD encodes.
 */
public final class ModelRequestPair {
}
