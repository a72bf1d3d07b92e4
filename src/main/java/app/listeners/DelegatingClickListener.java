/*
 * A single click handler whose behavior depends on kind. For kind 0 it casts target to
 * NewCardEditFullActivity and shows its unsaved-changes dialog with a FinishDialogListener. For
 * any other kind it casts target to ScannerCallbacks and calls openEditCard(125, 2) on its
 * scanner.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.NewCardEditFullActivity;
import com.melrofen.digicard.ScannerActivity.ScannerCallbacks;

public final class DelegatingClickListener implements View.OnClickListener {

    /**
     * The object's type must match what kind expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int kind;

    public DelegatingClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                NewCardEditFullActivity activity = (NewCardEditFullActivity) target;
                activity.showUnsavedChangesDialog(new FinishDialogListener(activity));
                break;
            default:
                ScannerCallbacks callbacks = (ScannerCallbacks) target;
                callbacks.scanner.openEditCard(125, 2);
                break;
        }
    }
}
