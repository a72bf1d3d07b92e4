/*
 * Dismisses the dialog when one is given, then lets NewCardInteractionActivity proceed.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.NewCardInteractionActivity;

public final class NewCardDismissClickListener implements DialogInterface.OnClickListener {

    public final NewCardInteractionActivity activity;

    public NewCardDismissClickListener(NewCardInteractionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // proceed runs even when dialog is null.
        activity.proceed();
    }
}
