// Stand-in for OpenCV's Android Utils (org.opencv.android, not served for a plain JVM build).
// Converts an Android Bitmap (ARGB_8888) to a Mat (CV_8UC4, RGBA byte order) through a pixel array.
package org.opencv.android;

import android.graphics.Bitmap;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {

    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        if (bmp == null) throw new IllegalArgumentException("bmp == null");
        if (mat == null) throw new IllegalArgumentException("mat == null");
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] pixels = new int[w * h];
        bmp.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] data = new byte[w * h * 4];
        for (int i = 0, j = 0; i < pixels.length; i++, j += 4) {
            int c = pixels[i];
            data[j] = (byte) ((c >> 16) & 0xff);
            data[j + 1] = (byte) ((c >> 8) & 0xff);
            data[j + 2] = (byte) (c & 0xff);
            data[j + 3] = (byte) ((c >>> 24) & 0xff);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, data);
    }
}
