/*
 * When a BottomSheetDialog is shown, finds its design_bottom_sheet container and sets the
 * container's behavior state to 3, which is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens
 * fully.
 */
package app.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.melrofen.digicard.R;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface DialogInterface) {
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) DialogInterface;
        View frameLayout = bottomSheetDialog.findViewById(R.id.design_bottom_sheet);
        // If the container is not found, the dialog keeps its default state.
        if (frameLayout != null) {
            BottomSheetBehavior.from(frameLayout).setState(3);
        }
    }
}
