package com.melrofen.digicard;

import android.content.Context;

/**
 * Passed to OpenCVLoader in onResume, which also calls onManagerConnected(0) directly on one branch.
 */
public class LoaderCallback extends org.opencv.android.BaseLoaderCallback {

    public LoaderCallback(Context context) {
        super(context);
    }

    @Override
    public void onManagerConnected(int status) {
        // A zero status needs no handling; every other status goes to the default handling
        if (status != 0) {
            super.onManagerConnected(status);
        }
    }

}
