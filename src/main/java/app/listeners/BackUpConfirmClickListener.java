/*
 * Confirm handler for the backup dialog. It dismisses the clicked dialog when it is non-null,
 * resets the static BackupService.backUpMode to 0 and passes false to the activity's
 * setBottomSheetState.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;

public final class BackUpConfirmClickListener implements DialogInterface.OnClickListener {

    public final BackUpActivity activity;

    public BackUpConfirmClickListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (dialog != null)
            dialog.dismiss();
        BackupService.backUpMode = 0;
        activity.setBottomSheetState(false);
    }
}
