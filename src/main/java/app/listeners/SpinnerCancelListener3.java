/*
 * When its dialog is cancelled by the back button or a tap outside, moves the spinner back to its
 * first entry, position 0.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class SpinnerCancelListener3 implements DialogInterface.OnCancelListener {
    public final Spinner spinner;

    public SpinnerCancelListener3(Spinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        spinner.setSelection(0);
    }
}
