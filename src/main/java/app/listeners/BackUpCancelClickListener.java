/*
 * Click handler that closes the backup bottom sheet by calling setBottomSheetState(false) on the
 * backup activity it was built with.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

public final class BackUpCancelClickListener implements View.OnClickListener {

    public final BackUpActivity activity;

    public BackUpCancelClickListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.setBottomSheetState(false);
    }
}
