package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

/**
 * Collapses the bottom sheet without touching pendingState, unlike CreateProfileClickListener and
 * CreateCardClickListener.
 */
public final class MainActivityClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.collapseBottomSheet(activity);
    }
}
