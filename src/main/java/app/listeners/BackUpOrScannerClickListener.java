/*
 * Click handler that, for type 0, closes a BackUpActivity bottom sheet and, for any other type,
 * asks a ScannerActivity to open card editing with arguments 125 and 2.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.ScannerActivity;

public final class BackUpOrScannerClickListener implements View.OnClickListener {

    public final AppCompatActivity owner;
    public final int type;

    public BackUpOrScannerClickListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The owner must be the activity its type implies; otherwise the cast throws on click.
        switch (type) {
            case 0:
                BackUpActivity activity = (BackUpActivity) owner;
                activity.setBottomSheetState(false);
                break;
            default:
                ScannerActivity activity2 = (ScannerActivity) owner;
                activity2.openEditCard(125, 2);
        }
    }
}
