/*
 * Compares two contours by their OpenCV contour area with the arguments swapped, which makes
 * Collections.sort produce a descending order.
 */
package com.melrofen.digicard;

import java.util.Comparator;

import org.opencv.core.MatOfPoint;
import org.opencv.imgproc.Imgproc;

public final class ContourAreaComparator implements Comparator<MatOfPoint> {
    // larger contours come first
    @Override
    public final int compare(MatOfPoint first, MatOfPoint second)
    {
        double area1 = Imgproc.contourArea(second);
        double area2 = Imgproc.contourArea(first);
        return Double.compare(area1, area2);
    }
}
