/*
 * Hides the given view (GONE) once the bottom sheet reaches state 5,
 * BottomSheetBehavior.STATE_HIDDEN; slide events are ignored.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetHideCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View sheetView;

    public BottomSheetHideCallback(View view) {
        this.sheetView = view;
    }

    @Override
    public final void onSlide(View view, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        if (i == 5) {
            this.sheetView.setVisibility(8);
        }
    }
}
