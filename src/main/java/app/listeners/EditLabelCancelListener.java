/*
 * Resets the given Spinner to its first entry whenever the dialog it is attached to is cancelled.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Spinner;

public final class EditLabelCancelListener implements DialogInterface.OnCancelListener {
    public final Spinner spinner;

    public EditLabelCancelListener(Spinner sp) {
        spinner = sp;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        spinner.setSelection(0);
    }
}
