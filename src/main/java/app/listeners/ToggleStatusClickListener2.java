package app.listeners;

import android.view.View;

import com.melrofen.digicard.MainActivity;

public final class ToggleStatusClickListener2 implements View.OnClickListener {

    public final MainActivity activity;

    public ToggleStatusClickListener2(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.pendingState = 12;
        MainActivity.collapseBottomSheet(activity);
    }
}
