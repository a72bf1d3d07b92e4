/*
 * Click handler that opens the scan sheet for premium users, or for free users under the free card
 * limit, and otherwise shows the premium dialog.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.PremiumBottomDialog;
import com.melrofen.digicard.ScannerActivity;

public final class ScannerPremiumClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerPremiumClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.isPremium()) {
            activity.showScanSheet();
        } else if (activity.scannedCount < activity.freeCardLimit) {
            activity.showScanSheet();
        } else {
            // The dialog is created with mode 0 and shown under the "premium_bottom_dialog" tag.
            PremiumBottomDialog.newInstance(activity, 0)
                    .show(activity.getSupportFragmentManager(), "premium_bottom_dialog");
        }
    }
}
