package app.mlkit.internal;

/**
 * Model request statistics that ModelRequestBuilderC encodes.
 */
public final class ModelRequestStats {
}
