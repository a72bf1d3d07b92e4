/*
 * Click handler that sets the activity's pending state to 12, then collapses its bottom sheet.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class PromotionCodeClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PromotionCodeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Set before the collapse call, so it reads 12 as the sheet closes.
        activity.pendingState = 12;
        MainActivity.collapseBottomSheet(activity);
    }
}
