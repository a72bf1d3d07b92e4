package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

public final class BackUpClickListener2 implements View.OnClickListener {

    public final BackUpActivity activity;

    public BackUpClickListener2(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to setBottomSheetState and changes nothing else.
        activity.setBottomSheetState(false);
    }
}
