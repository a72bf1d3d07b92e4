/*
 * On click, reaches the ScannerActivity held by the given ScannerCallbacks and makes it load the
 * front card image; the activity is read at click time, not here.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;
import com.melrofen.digicard.ScannerActivity.ScannerCallbacks;

public final class ScannerClickListener implements View.OnClickListener {
    public final ScannerCallbacks callbacks;

    @Override
    public final void onClick(View view) {
        ScannerActivity scannerActivity = this.callbacks.activity;
        scannerActivity.loadFrontCardImage();
    }

    public ScannerClickListener(ScannerCallbacks scannerCallbacks) {
        this.callbacks = scannerCallbacks;
    }
}
