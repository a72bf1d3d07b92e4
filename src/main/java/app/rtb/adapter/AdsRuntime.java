package app.rtb.adapter;

import android.util.Log;

/** Shared ads runtime; its error reporter logs errors with the place they came from. */
public final class AdsRuntime {
    public static final AdsRuntime instance = new AdsRuntime();
    public final ErrorReporter errorReporter = new ErrorReporter();

    public static final class ErrorReporter {
        public void reportError(Throwable error, String where) {
            Log.e("Ads", where, error);
        }
    }
}
