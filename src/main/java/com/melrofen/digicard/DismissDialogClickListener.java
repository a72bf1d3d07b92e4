/*
 * Dismisses the clicked dialog whatever button was pressed, and does nothing when the dialog is
 * null.
 */
package com.melrofen.digicard;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }

    }
}
