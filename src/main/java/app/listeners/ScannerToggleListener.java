/*
 * Forwards a click to the scanner to hide its scan sheet.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;

public final class ScannerToggleListener implements View.OnClickListener {
    public final ScannerActivity scanner;

    public ScannerToggleListener(ScannerActivity scanner) {
        this.scanner = scanner;
    }

    @Override
    public void onClick(View v) {
        scanner.hideScanSheet();
    }
}
