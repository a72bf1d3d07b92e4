/*
 * Returns the spinner to its first entry (index 0) when the dialog is cancelled, for example by
 * the back button or an outside tap.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerCancelListener implements DialogInterface.OnCancelListener {
    public final Spinner spinner;

    public SpinnerCancelListener(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.spinner.setSelection(0);
    }
}
