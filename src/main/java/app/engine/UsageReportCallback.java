/*
 * Handles the outcome of a usage report made by a DownloadCounter. Success is ignored and failure
 * is only logged.
 */
package app.engine;

import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Outcome of a DownloadCounter report; a failed report is logged.
 */
public final class UsageReportCallback implements FutureCallback {
    public final DownloadCounter counter;

    public UsageReportCallback(DownloadCounter counter) {
        this.counter = counter;
    }

    /**
     * A successful report needs no further action, so the result is discarded.
     */
    @Override
    public void onSuccess(Object result) {
    }

    @Override
    public void onFailure(Throwable t) {
        // Logs a warning under the tag DownloadCounter with the throwable attached; the failure is
        // not rethrown.
        Log.w("DownloadCounter", "Failed to report usage", t);
    }
}
