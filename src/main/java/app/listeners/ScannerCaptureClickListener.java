/*
 * Click handler that asks the scanner activity to load the back card image.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScannerCaptureClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerCaptureClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.loadBackCardImage();
    }
}
