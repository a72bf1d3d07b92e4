package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

/**
 * Same as ChangeThemeClickListener except for the pending state value, which is 8 here.
 */
public final class AppSettingsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public AppSettingsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pendingState = 8;
        MainActivity.collapseBottomSheet(activity);
    }
}
