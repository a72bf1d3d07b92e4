/*
 * Click handler that sets MainActivity.pendingState to 3 and then collapses the bottom sheet, so
 * the state is in place before collapsing begins.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class ProUpgradeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public ProUpgradeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingState = 3;
        MainActivity.collapseBottomSheet(activity);
    }

}
