/*
 * Dialog button handler that closes whichever dialog fired it, whatever button was pressed.
 */
package com.melrofen.digicard;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {

        if (dialog != null) {
            dialog.dismiss();
        }

    }

}
