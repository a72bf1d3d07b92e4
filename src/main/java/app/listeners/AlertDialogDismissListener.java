/*
 * Dismisses the AlertDialog given at construction rather than the dialog passed to onClick, and
 * ignores the which argument.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class AlertDialogDismissListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public AlertDialogDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }
}
