package app.mlkit.internal;

/**
 * Model request info that ModelRequestBuilderA encodes.
 */
public final class ModelRequestInfo {
}
