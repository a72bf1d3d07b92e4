// Stand-in for OpenCV's Android OpenCVLoader (org.opencv.android, not served for a plain JVM build).
// Loads the native library that ships in org.openpnp:opencv (x86_64 and Arm) through nu.pattern.OpenCV.
package org.opencv.android;

import android.content.Context;
import android.util.Log;

public class OpenCVLoader {
    public static final String OPENCV_VERSION = "4.7.0";
    private static final String TAG = "OpenCVLoader";
    private static volatile boolean loaded;

    /** Loads the bundled native library; true when it is usable. */
    public static synchronized boolean initDebug() {
        if (loaded) {
            return true;
        }
        try {
            nu.pattern.OpenCV.loadLocally();
            loaded = true;
        } catch (Throwable t) {
            Log.e(TAG, "OpenCV native library could not be loaded", t);
        }
        return loaded;
    }

    /** No OpenCV Manager here: loads in process and reports the outcome to the callback. */
    public static boolean initAsync(String version, Context appContext, LoaderCallbackInterface callback) {
        boolean ok = initDebug();
        callback.onManagerConnected(ok ? LoaderCallbackInterface.SUCCESS : LoaderCallbackInterface.INIT_FAILED);
        return ok;
    }
}
