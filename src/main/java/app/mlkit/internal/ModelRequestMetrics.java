package app.mlkit.internal;

/**
 * Model request metrics that ModelRequestBuilderG encodes.
 */
public final class ModelRequestMetrics {
}
