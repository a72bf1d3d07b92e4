// Stand-in for OpenCV's Android loader callback interface (org.opencv.android, not served for a plain JVM build).
package org.opencv.android;

public interface LoaderCallbackInterface {
    int SUCCESS = 0;
    int INIT_FAILED = 0xff;

    void onManagerConnected(int status);
}
