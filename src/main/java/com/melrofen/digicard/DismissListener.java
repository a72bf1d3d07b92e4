/*
 * Button listener that only dismisses its dialog, used for the crop screen's keep-editing button.
 */
package com.melrofen.digicard;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
