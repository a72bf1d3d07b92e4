/*
 * Click handler that passes false to setBottomSheetState on the BackUpActivity it was given, on
 * every click.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.BackUpActivity;

public final class GoogleErrorSheetCloseListener implements View.OnClickListener {

    /**
     * Set once in the constructor, so each click acts on this same activity.
     */
    public final BackUpActivity activity;

    public GoogleErrorSheetCloseListener(BackUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Passes false to setBottomSheetState and changes nothing else.
        activity.setBottomSheetState(false);
    }
}
