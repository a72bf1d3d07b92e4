/*
 * On click, sets MainActivity's pendingState to 5 and then collapses its bottom sheet; the state
 * is assigned before the collapse call.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View v) {
        MainActivity activity = this.activity;
        activity.pendingState = 5;
        MainActivity.collapseBottomSheet(activity);
    }

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
