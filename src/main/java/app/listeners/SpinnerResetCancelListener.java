/*
 * Returns the spinner to its first entry whenever the dialog it is attached to is cancelled.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerResetCancelListener implements DialogInterface.OnCancelListener {

    public final Spinner spinner;

    public SpinnerResetCancelListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        spinner.setSelection(0);
    }
}
