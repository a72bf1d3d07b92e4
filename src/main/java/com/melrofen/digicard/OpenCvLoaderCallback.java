package com.melrofen.digicard;

import android.content.Context;

/**
 * Loader callback that forwards every status except 0 to its parent.
 */
public final class OpenCvLoaderCallback extends pj.b_2 {
    public OpenCvLoaderCallback(Context context) {
        super(context);
    }

    @Override
    public final void a(int status) {
        if (status != 0) {
            super.a(status);
        }
    }
}
