package app.listeners;

import java.util.Comparator;

import org.opencv.core.Point;

/**
 * Corner ordering for the card quad (CropFullscreenActivity calls it the difference comparator):
 * sorts ascending by y minus x, so the minimum is the top-right and the maximum the bottom-left
 * corner.
 */
public final class RangeComparator implements Comparator<Point> {
    @Override
    public final int compare(Point first, Point second) {
        // Equal differences compare as 0.
        return Double.compare(first.y - first.x, second.y - second.x);
    }
}
