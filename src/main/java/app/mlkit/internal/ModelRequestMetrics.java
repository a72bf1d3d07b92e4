package app.mlkit.internal;

/**
 * Model request metrics that ModelRequestMetricsEncoder encodes.
 */
public final class ModelRequestMetrics {
}
