/*
 * Dialog button listener that dismisses the dialog it is attached to, whichever button was
 * pressed, and skips a null dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DialogDismissClickListener2 implements DialogInterface.OnClickListener {
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
