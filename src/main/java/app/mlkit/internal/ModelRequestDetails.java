package app.mlkit.internal;

/**
 * Model request details that ModelRequestDetailsEncoder encodes.
 */
public final class ModelRequestDetails {
}
