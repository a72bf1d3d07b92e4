/*
 * Opens card editing from the scanner with the fixed arguments 124 and 1, whichever view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class EditFrontScanClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public EditFrontScanClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.openEditCard(124,1);
    }

}
