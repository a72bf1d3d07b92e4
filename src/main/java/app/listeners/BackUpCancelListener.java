/*
 * Starts the backup service through the host activity whenever the dialog button it is attached to
 * is pressed; the button id is ignored.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.BackUpActivity;

public final class BackUpCancelListener implements DialogInterface.OnClickListener {

    public final BackUpActivity activity;

    public BackUpCancelListener(BackUpActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startBackUpService();
    }
}
