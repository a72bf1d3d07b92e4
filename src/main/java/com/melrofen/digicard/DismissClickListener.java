/*
 * Dialog button listener that only dismisses the dialog it was clicked in.
 */
package com.melrofen.digicard;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(final DialogInterface dialogInterface, final int i) {
        dialogInterface.dismiss();
    }
}
