/*
 * Holds an OpenCV image and the values later derived from it. Only the original Mat is set by the
 * constructor; processed and result stay null until assigned.
 */
package app.listeners;

import org.opencv.core.Mat;

public final class MatHolder {
    public Mat original;
    public Mat processed;
    public com.melrofen.digicard.Quadrilateral result;

    public MatHolder(Mat mat) {
        this.original = mat;
    }
}
