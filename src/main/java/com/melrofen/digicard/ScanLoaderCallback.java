package com.melrofen.digicard;

import android.content.Context;

public final class ScanLoaderCallback extends LoaderCallback
{
    public ScanLoaderCallback(Context context)
    {
        super(context);
    }

    @Override
    public final void onManagerConnected(int orientation)
    {
        // Zero is never passed to LoaderCallback; only nonzero orientations are forwarded.
        if(orientation != 0)
            super.onManagerConnected(orientation);
    }
}
