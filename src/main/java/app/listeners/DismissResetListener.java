/*
 * Closes the stored dialog and puts the spinner back on its first entry when a dialog button is
 * pressed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

public final class DismissResetListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;
    public final Spinner spinner;

    public DismissResetListener(AlertDialog dialog, Spinner spinner){
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Dismisses the dialog given at construction, not the dialogInterface argument, and resets
        // the selection after the dismissal.
        dialog.dismiss();
        spinner.setSelection(0);
    }
}
