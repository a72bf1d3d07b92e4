package app.mlkit.internal;

/**
 * Model request summary that ModelRequestSummaryEncoder encodes.
 */
public final class ModelRequestSummary {
}
