/*
 * Dismisses the AlertDialog given at construction, not the clicked one, and then moves the spinner
 * back to its first item, index 0.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerResetClickListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;
    public final Spinner spinner;

    public SpinnerResetClickListener(AlertDialog dialog, Spinner spinner) {
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
        spinner.setSelection(0);
    }
}
