package app.vision;

/**
 * Alignment settings of a grid layout; CodecUtils keeps one shared instance.
 */
public final class GridLayoutSpec {
}
