/*
 * Resets the back card of the scanner activity whenever the listened view is clicked, whichever
 * view it is.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScanClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScanClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.resetBackCard();
    }
}
