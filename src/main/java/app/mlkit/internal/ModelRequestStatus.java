package app.mlkit.internal;

/**
 * Model request status that ModelRequestBuilderE encodes.
 */
public final class ModelRequestStatus {
}
