package app.mlkit.internal;

/**
 * A pair of model request values that ModelRequestPairEncoder encodes.
 */
public final class ModelRequestPair {
}
