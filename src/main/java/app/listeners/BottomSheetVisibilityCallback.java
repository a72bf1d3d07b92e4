/*
 * Ties a view's visibility to a bottom sheet. The view is gone in state 5
 * (BottomSheetBehavior.STATE_HIDDEN) and visible in every other state; sliding changes nothing.
 */
package app.listeners;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetVisibilityCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View view;

    @Override
    public final void onSlide(View view2, float slideOffset) {
    }

    @Override
    public final void onStateChanged(View view2, int i) {
        if (i == 5) {
            this.view.setVisibility(View.GONE);
        } else {
            this.view.setVisibility(View.VISIBLE);
        }
    }

    public BottomSheetVisibilityCallback(View view2) {
        this.view = view2;
    }
}
