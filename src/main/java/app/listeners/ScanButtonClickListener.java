/*
 * Click handler that calls resetFrontCard on the ScannerActivity held by the given
 * ScannerCallbacks object.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScanButtonClickListener implements android.view.View.OnClickListener {
    public final ScannerActivity.ScannerCallbacks holder;

    public ScanButtonClickListener(ScannerActivity.ScannerCallbacks scannerCallbacks) {
        this.holder = scannerCallbacks;
    }

    @Override
    public final void onClick(View view) {
        ScannerActivity scannerActivity = this.holder.activity;
        scannerActivity.resetFrontCard();
    }
}
