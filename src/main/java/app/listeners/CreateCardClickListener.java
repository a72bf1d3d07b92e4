/*
 * Sets the main activity's pending state to 2 and then collapses its bottom sheet, so the state is
 * already set when collapseBottomSheet runs.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class CreateCardClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public CreateCardClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.pendingState = 2;
        MainActivity.collapseBottomSheet(activity);
    }
}
