/*
 * Click listener shared by two screens and chosen by action. 0 calls setBottomSheetState(false) on
 * BackUpActivity, and any other value loads the front card image on ScannerActivity. The host must
 * be of the class its branch casts to, or the click throws ClassCastException.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.ScannerActivity;

public final class DualActionClickListener implements View.OnClickListener {
    public final int action;

    public final AppCompatActivity host;

    public DualActionClickListener(AppCompatActivity host, int action) {
        this.action = action;
        this.host = host;
    }

    public void onClick(View view) {
        switch (action) {
            case 0: {
                BackUpActivity activity = (BackUpActivity) host;
                activity.setBottomSheetState(false);
                break;
            }
            default: {
                ScannerActivity activity = (ScannerActivity) host;
                activity.loadFrontCardImage();
                break;
            }
        }
    }
}
