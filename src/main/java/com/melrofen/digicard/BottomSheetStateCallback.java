/*
 * Bottom sheet listener that sets a companion view to GONE once the sheet reaches STATE_HIDDEN, so
 * a swipe-dismiss clears that view just as a programmatic hide does; slide offsets are ignored.
 */
package com.melrofen.digicard;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class BottomSheetStateCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final View target;

    public BottomSheetStateCallback(View target) {
        this.target = target;
    }

    @Override
    public final void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            target.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onSlide(View bottomSheet, float slideOffset) {

    }
}
