/*
 * Dialog button handler that dismisses the dialog it is called for, and ignores a null dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public DialogDismissClickListener() {

    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
