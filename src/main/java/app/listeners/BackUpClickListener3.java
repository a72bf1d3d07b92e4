package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

/**
 * Click handler that passes false to the activity's bottom-sheet state setter.
 */
public final class BackUpClickListener3 implements View.OnClickListener {

    public final BackUpActivity activity;

    public BackUpClickListener3(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.setBottomSheetState(false);
    }
}
