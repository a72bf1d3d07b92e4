/*
 * Closes NewCardEditFullActivity whichever dialog button triggered it; nothing is saved here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.NewCardEditFullActivity;

public final class FinishDialogListener implements DialogInterface.OnClickListener {
    public final NewCardEditFullActivity activity;

    public FinishDialogListener(NewCardEditFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i1) {
        // The button index is ignored.
        activity.finish();
    }
}
