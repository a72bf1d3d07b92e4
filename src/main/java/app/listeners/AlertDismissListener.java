/*
 * Dialog button handler that dismisses the AlertDialog it was built with, which need not be the
 * dialog whose button was pressed.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

public final class AlertDismissListener implements DialogInterface.OnClickListener {

    public final AlertDialog dialog;

    public AlertDismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialog.dismiss();
    }
}
