/*
 * Confirm-button handler for a backup dialog: it dismisses the pressed dialog when one is given,
 * resets BackupService.backUpMode to 0, then closes the activity's bottom sheet.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;

public final class BackUpConfirmListener implements DialogInterface.OnClickListener {

    public final BackUpActivity activity;

    public BackUpConfirmListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        BackupService.backUpMode = 0;
        activity.setBottomSheetState(false);
    }

}
