/*
 * Dismisses the restore-done bottom sheet. It puts BackupService.backUpMode back to
 * BackUpActivity.DEFAULT_STATE, then hides the sheet and sets the view to GONE.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;

public final class RestoreDoneHideListener implements View.OnClickListener {
    public final BottomSheetBehavior behavior;
    public final View view;

    public RestoreDoneHideListener(BottomSheetBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public final void onClick(View v) {
        BackupService.backUpMode = BackUpActivity.DEFAULT_STATE;

        // State 5 is STATE_HIDDEN, which a sheet accepts only once it is hideable, so this order
        // is required.
        behavior.setHideable(true);
        behavior.setState(5);
        view.setVisibility(View.GONE);
    }
}
