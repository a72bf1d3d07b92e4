/*
 * Hides a bottom sheet and a related view, and resets the global backup mode to 0.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.BackupService;

public final class SheetHideListener implements View.OnClickListener {
    public final BottomSheetBehavior sheet;
    public final View view;

    public SheetHideListener(BottomSheetBehavior sheet, View view) {
        this.sheet = sheet;
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The static mode is reset so a later backup run does not reuse the earlier choice.
        BackupService.backUpMode = 0;
        // Hideable has to be set first; state 5 is STATE_HIDDEN, which a non-hideable sheet will
        // not enter.
        sheet.setHideable(true);
        sheet.setState(5);
        this.view.setVisibility(View.GONE);
    }
}
