/*
 * Stateless dialog handler, shared through INSTANCE, that dismisses whichever dialog was clicked
 * and skips a null dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {

    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    /** Dismiss dialog */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if(dialog != null)
            dialog.dismiss();
    }
}
