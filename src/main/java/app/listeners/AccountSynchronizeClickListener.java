/*
 * Handles a click by storing 11 in the activity's pendingState field and then calling
 * MainActivity.collapseBottomSheet on that activity, in that order.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class AccountSynchronizeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public AccountSynchronizeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pendingState = 11;
        MainActivity.collapseBottomSheet(activity);
    }
}
