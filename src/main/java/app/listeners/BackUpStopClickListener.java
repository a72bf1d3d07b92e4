/*
 * Click handler that closes the backup bottom sheet through setBottomSheetState(false), the same
 * call the cancel handler makes.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

public final class BackUpStopClickListener implements View.OnClickListener {

    public final BackUpActivity activity;

    public BackUpStopClickListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setBottomSheetState(false);
    }
}
