package app.mlkit.internal;

/**
 * Model request statistics that ModelRequestStatsEncoder encodes.
 */
public final class ModelRequestStats {
}
