package app.listeners;

import java.util.Comparator;

import org.opencv.core.Point;

/**
 * Corner ordering for the card quad (CropFullscreenActivity calls it the sum comparator): sorts
 * ascending by x plus y, so the minimum is the top-left and the maximum the bottom-right corner.
 * Double.compare puts NaN sums last.
 */
public final class PriceSumComparator implements Comparator<Point> {

    @Override
    public int compare(Point pair1, Point pair2) {
        double sum1 = pair1.y + pair1.x;
        double sum2 = pair2.y + pair2.x;
        return Double.compare(sum1, sum2);
    }

}
