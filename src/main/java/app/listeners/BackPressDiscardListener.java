/*
 * Closes NewCardEditFullActivity from a dialog button. Nothing is saved before finishing, and the
 * button index is not checked.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.NewCardEditFullActivity;

public final class BackPressDiscardListener implements DialogInterface.OnClickListener {
    public final NewCardEditFullActivity activity;

    public BackPressDiscardListener(NewCardEditFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        activity.finish();
    }
}
