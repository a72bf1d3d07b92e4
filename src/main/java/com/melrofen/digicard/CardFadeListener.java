/*
 * Restores the detail screen when a card zoom animation ends or is cancelled. The faded view
 * returns to full opacity, the enlarged photo is hidden, and the controller's activity drops its
 * current animator and rebuilds its options menu. The touch-blocking view is hidden and the
 * collapsing toolbar gets its scroll flags back. Both callbacks run the same steps, so the screen
 * ends in the same state however the animation stops.
 */
package com.melrofen.digicard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CardFadeListener extends AnimatorListenerAdapter {
    /**
     * View that was faded while the photo was shown; it is put back to alpha 1 once the animation
     * stops.
     */
    public final View fadeView;
    public final TouchImageView photoView;

    public final DetailedCardActivity.CardAnimationController owner;

    public CardFadeListener(DetailedCardActivity.CardAnimationController controller, View fade, TouchImageView photo) {
        super();

        owner = controller;

        fadeView = fade;
        photoView = photo;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Clear and unassign related data
        fadeView.setAlpha(1f);
        photoView.setVisibility(View.GONE);
        // The animator reference is cleared before invalidateOptionsMenu, so the menu is rebuilt
        // after the activity has forgotten the finished animation.
        owner.activity.currentAnimator = null;
        owner.activity.invalidateOptionsMenu();
        owner.activity.findViewById(R.id.block_view).setVisibility(View.GONE);

        // Re-enable collapsing app bar (scroll | exit until collapsed | snap)
        CollapsingToolbarLayout collapsingToolbar = owner.activity.findViewById(R.id.collapsing_toolbar_contacts);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(19);
        collapsingToolbar.setLayoutParams(params);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Clear and unassign related data
        fadeView.setAlpha(1f);
        photoView.setVisibility(View.GONE);
        owner.activity.currentAnimator = null;
        owner.activity.invalidateOptionsMenu();
        owner.activity.findViewById(R.id.block_view).setVisibility(View.GONE);

        // Re-enable collapsing app bar (scroll | exit until collapsed | snap)
        CollapsingToolbarLayout collapsingToolbar = owner.activity.findViewById(R.id.collapsing_toolbar_contacts);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) collapsingToolbar.getLayoutParams();
        params.setScrollFlags(19);
        collapsingToolbar.setLayoutParams(params);
    }
}
