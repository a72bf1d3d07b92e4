/*
 * Click handler whose action is fixed by the integer type given at construction: type 0 closes the
 * bottom sheet of a BackUpActivity, and any other type opens the premium bottom dialog from a
 * ScannerActivity.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.PremiumBottomDialog;
import com.melrofen.digicard.ScannerActivity;

public final class ActivityItemClickListener implements View.OnClickListener {

    public final int type;
    public final AppCompatActivity owner;

    public ActivityItemClickListener(AppCompatActivity owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The owner is cast to the activity its type implies, so a mismatched owner and type
        // throws ClassCastException on click.
        switch (type) {
            case 0:
                BackUpActivity activity = (BackUpActivity) owner;
                activity.setBottomSheetState(false);
                break;
            default:
                ScannerActivity scannerActivity = (ScannerActivity) owner;
                PremiumBottomDialog.newInstance(scannerActivity, 0)
                        .show(scannerActivity.getSupportFragmentManager(), "premium_bottom_dialog");
                break;
        }
    }

}
