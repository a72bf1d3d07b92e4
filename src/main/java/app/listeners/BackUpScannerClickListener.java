/*
 * Handles one of two clicks, chosen by kind: 0 closes the backup activity's bottom sheet, and any
 * other value resets the scanner's back card. target must be the type that kind implies, or the
 * cast throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.ScannerActivity;

public final class BackUpScannerClickListener implements View.OnClickListener {

    public final Object target;
    public final int kind;

    public BackUpScannerClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                ((BackUpActivity) target).setBottomSheetState(false);
                break;
            default:
                ((ScannerActivity.ScannerCallbacks) target).scanner.resetBackCard();
                break;
        }

    }
}
