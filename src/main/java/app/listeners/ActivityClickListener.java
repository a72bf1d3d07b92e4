/*
 * Click handler shared by two activities, with listenerType choosing the action. Type 0 sets the
 * backup mode and opens the bottom sheet on a BackUpActivity. Any other type shows the wait toast
 * on a ScannerActivity.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

import java.util.Objects;

public final class ActivityClickListener implements android.view.View.OnClickListener {
    /**
     * The host activity must match the type chosen here, or the cast in onClick throws
     * ClassCastException.
     */
    public final int listenerType;
    public final androidx.appcompat.app.AppCompatActivity activity;

    public ActivityClickListener(androidx.appcompat.app.AppCompatActivity activity, int i) {
        this.listenerType = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.listenerType;
        androidx.appcompat.app.AppCompatActivity hostActivity = this.activity;
        switch (i) {
            case 0:
                BackUpActivity backUpActivity = (BackUpActivity) hostActivity;
                Objects.requireNonNull(backUpActivity);
                // The static mode is set before the sheet opens, and it is visible to everything
                // that reads BackupService.backUpMode.
                BackupService.backUpMode = 22;
                backUpActivity.setBottomSheetState(true);
                return;
            default:
                ScannerActivity scannerActivity = (ScannerActivity) hostActivity;
                ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);
                return;
        }
    }
}
