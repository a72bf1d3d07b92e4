/*
 * On click, sets MainActivity's pendingState to 4 and only then collapses its bottom sheet, so the
 * value is already in place during the collapse.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class NearbyExchangeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        mainActivity.pendingState = 4;
        MainActivity.collapseBottomSheet(mainActivity);
    }

    public NearbyExchangeClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
