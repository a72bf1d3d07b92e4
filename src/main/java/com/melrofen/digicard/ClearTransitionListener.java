/*
 * Animator listener that clears the activity's current animator reference and asks it to rebuild
 * its options menu, doing the same two steps whether the animation ends or is cancelled.
 */
package com.melrofen.digicard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ClearTransitionListener extends AnimatorListenerAdapter {
    public final DetailedCardActivity.CardAnimationController owner;

    public ClearTransitionListener(DetailedCardActivity.CardAnimationController controller) {
        super();

        owner = controller;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        owner.activity.currentAnimator = null;
        owner.activity.invalidateOptionsMenu();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.activity.currentAnimator = null;
        owner.activity.invalidateOptionsMenu();
    }
}
