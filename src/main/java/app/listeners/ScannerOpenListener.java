/*
 * Loads the back card image into the scanner held by the callbacks object each time the view is
 * clicked.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScannerOpenListener implements View.OnClickListener {

    public final ScannerActivity.ScannerCallbacks holder;

    public ScannerOpenListener(ScannerActivity.ScannerCallbacks holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        holder.scanner.loadBackCardImage();
    }
}
