/*
 * Stores 10 in MainActivity's pendingState before collapsing the main bottom sheet, so the value
 * is in place when collapseBottomSheet runs.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class PremiumPageClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public PremiumPageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pendingState = 10;
        MainActivity.collapseBottomSheet(activity);
    }
}
