package com.melrofen.digicard;

import org.opencv.core.MatOfPoint;
import org.opencv.core.Point;

/**
 * A card outline found by CardScanHandler.findCardQuad: the contour it came from and its four
 * corners ordered top-left, top-right, bottom-right, bottom-left in the 640-high working frame.
 */
public final class Quadrilateral {
    public MatOfPoint contour;
    public Point[] points;

    public Quadrilateral(MatOfPoint contour, Point[] points) {
        this.contour = contour;
        this.points = points;
    }
}
