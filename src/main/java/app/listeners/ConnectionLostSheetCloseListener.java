/*
 * Click handler that calls setBottomSheetState(false) on the backup activity for any click,
 * without looking at the clicked view.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

public final class ConnectionLostSheetCloseListener implements View.OnClickListener {

    public final BackUpActivity activity;

    public ConnectionLostSheetCloseListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setBottomSheetState(false);
    }
}
