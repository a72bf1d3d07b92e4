/*
 * OpenCV loader callback that forwards any nonzero status to the BaseLoaderCallback handling and
 * ignores status 0.
 */
package com.melrofen.digicard;

import android.content.Context;

public final class OpenCvLoaderCallback extends org.opencv.android.BaseLoaderCallback {
    public OpenCvLoaderCallback(Context context) {
        super(context);
    }

    @Override
    public final void onManagerConnected(int status) {
        if (status != 0) {
            super.onManagerConnected(status);
        }
    }
}
