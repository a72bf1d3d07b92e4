package app.mlkit.internal;

/**
 * Model request status that ModelRequestStatusEncoder encodes.
 */
public final class ModelRequestStatus {
}
