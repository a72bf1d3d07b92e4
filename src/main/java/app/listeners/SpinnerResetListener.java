/*
 * Dialog button listener that dismisses the captured AlertDialog, not the DialogInterface passed
 * in, and then puts the spinner back on its first item, position 0.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerResetListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final Spinner spinner;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.dialog.dismiss();
        this.spinner.setSelection(0);
    }

    public SpinnerResetListener(AlertDialog alertDialog, Spinner spinner2) {
        this.dialog = alertDialog;
        this.spinner = spinner2;
    }
}
