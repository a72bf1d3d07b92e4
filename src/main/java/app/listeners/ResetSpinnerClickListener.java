package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Spinner;

/**
 * Listener that dismisses the dialog and sets the selection of the spinner to the first item.
 */
public final class ResetSpinnerClickListener implements DialogInterface.OnClickListener {
    public final AlertDialog dialog;
    public final Spinner spinner;

    public ResetSpinnerClickListener(AlertDialog dialog, Spinner spinner) {
        this.dialog = dialog;
        this.spinner = spinner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismisses the dialog given at construction, not the one passed in. Index 0 is the
        // spinner's first item.
        this.dialog.dismiss();
        spinner.setSelection(0);
    }
}
