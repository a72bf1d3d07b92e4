package com.melrofen.digicard;

import android.content.Context;

public final class ScanLoaderCallback extends LoaderCallback
{
    public ScanLoaderCallback(Context context)
    {
        super(context);
    }

    @Override
    public final void onManagerConnected(int status)
    {
        // Zero is never passed to LoaderCallback; only nonzero statuses are forwarded.
        if(status != 0)
            super.onManagerConnected(status);
    }
}
