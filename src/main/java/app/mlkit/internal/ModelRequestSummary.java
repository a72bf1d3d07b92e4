package app.mlkit.internal;

/**
 * Model request summary that ModelRequestBuilderH encodes.
 */
public final class ModelRequestSummary {
}
