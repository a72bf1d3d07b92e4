package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

/**
 * Same as AppSettingsClickListener except for the pending state value, which is 6 here.
 */
public final class ChangeThemeClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ChangeThemeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingState = 6;
        MainActivity.collapseBottomSheet(activity);
    }
}
