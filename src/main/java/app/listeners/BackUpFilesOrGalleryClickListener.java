package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.ScannerActivity;

public final class BackUpFilesOrGalleryClickListener implements View.OnClickListener {

    public final AppCompatActivity host;
    public final int kind;

    public BackUpFilesOrGalleryClickListener(AppCompatActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // Kind 0 needs host to be a BackUpActivity. Any other kind needs a ScannerActivity.
        switch (kind) {
            case 0:
                // backUpMode is a static field on BackupService, so this value is shared by the
                // whole process, not held per activity.
                BackupService.backUpMode = 23;
                ((BackUpActivity) host).setBottomSheetState(true);
                break;
            default:
                ((ScannerActivity) host).openGalleryPicker(2);
                break;
        }

    }
}
