/*
 * Declares one callback that hands over an int, a list of image Uris and an array of PointF.
 */
package app.listeners;

import android.graphics.PointF;
import android.net.Uri;

import java.util.ArrayList;

public interface ImagePointsCallback {
    void onImagePoints(int i, ArrayList<Uri> arrayList, PointF[] pointFArr);
}
