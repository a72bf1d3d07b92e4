/*
 * One click listener shared by two screens and chosen by kind. Kind 0 treats the target as a
 * BackUpActivity, sets BackupService.backUpMode to 21 and opens its bottom sheet. Any other kind
 * treats it as a ScannerActivity and shows the wait toast.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ScanWaitClickListener implements View.OnClickListener {
    public final int kind;
    public final AppCompatActivity target;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                BackUpActivity backUpActivity = (BackUpActivity) this.target;
                BackupService.backUpMode = 21;
                backUpActivity.setBottomSheetState(true);
                return;
            default:
                ScannerActivity scannerActivity = (ScannerActivity) this.target;
                ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);
                return;
        }
    }

    /**
     * The activity must be the type that matches i, or the cast in onClick throws
     * ClassCastException.
     */
    public ScanWaitClickListener(AppCompatActivity activity, int i) {
        this.kind = i;
        this.target = activity;
    }
}
