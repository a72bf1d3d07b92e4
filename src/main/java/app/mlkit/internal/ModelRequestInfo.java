package app.mlkit.internal;

/**
 * Model request info that ModelRequestInfoEncoder encodes.
 */
public final class ModelRequestInfo {
}
