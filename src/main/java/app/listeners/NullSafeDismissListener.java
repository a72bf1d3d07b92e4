/*
 * Dialog button handler that dismisses the dialog and does nothing when given null. It holds no
 * state, so the single shared INSTANCE serves every caller.
 */
package app.listeners;

import android.content.DialogInterface;

public final class NullSafeDismissListener implements DialogInterface.OnClickListener {
    public static final NullSafeDismissListener INSTANCE = new NullSafeDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface == null) {
            return;
        }

        dialogInterface.dismiss();
    }
}
