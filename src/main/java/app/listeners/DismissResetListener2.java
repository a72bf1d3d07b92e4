/*
 * Dismisses the stored AlertDialog and then moves the spinner back to position 0, its first entry,
 * so the choice that led to the dialog does not stay selected.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

public final class DismissResetListener2 implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final Spinner spinner;

    public DismissResetListener2(AlertDialog dialog, Spinner spinner) {
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
        spinner.setSelection(0);
    }
}
