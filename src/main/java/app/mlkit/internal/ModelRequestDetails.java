package app.mlkit.internal;

/**
 * Model request details that ModelRequestBuilderF encodes.
 */
public final class ModelRequestDetails {
}
