package com.melrofen.digicard;

import java.util.Comparator;

import org.opencv.imgproc.Imgproc;

public final class ContourAreaComparator implements Comparator<qj.e_2> {
    // larger contours come first
    @Override
    public final int compare(qj.e_2 first, qj.e_2 second)
    {
        // Second is passed first, reversing the order so higher values sort earlier.
        double area1 = Imgproc.e(second);
        double area2 = Imgproc.e(first);
        return Double.compare(area1, area2);
    }
}
