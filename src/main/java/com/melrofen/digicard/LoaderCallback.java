package com.melrofen.digicard;

import android.content.Context;

/**
 * Passed to OpenCVLoader in onResume, which also calls a(0) directly on one branch.
 */
public final class LoaderCallback extends pj.b_2 {

    public LoaderCallback(Context context) {
        super(context);
    }

    @Override
    public void a(int status) {
        // A zero status needs no handling; every other status goes to the default handling
        if (status != 0) {
            super.a(status);
        }
    }

}
