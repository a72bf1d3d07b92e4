/*
 * Stores 9 in MainActivity's pendingState and then collapses the main bottom sheet, so the value
 * is already set when the collapse call runs.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class AppRatingClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppRatingClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.pendingState = 9;
        MainActivity.collapseBottomSheet(activity);
    }
}
