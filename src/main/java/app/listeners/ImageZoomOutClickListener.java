/*
 * Click handler that zooms an enlarged card image back out. It cancels any running card animation,
 * clears the activity's QR flag and zoom source, and animates the image's position and scale to
 * the given rectangle and factor. CardFadeListener reacts to the animation's events. The new set
 * is stored as the activity's current animator so the next zoom can cancel it.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.melrofen.digicard.DetailedCardActivity.CardAnimationController;
import com.melrofen.digicard.CardFadeListener;
import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.TouchImageView;

public final class ImageZoomOutClickListener implements View.OnClickListener {
    public final CardAnimationController activityHolder;
    public final TouchImageView image;
    public final Rect targetRect;
    public final float targetScale;
    public final View overlay;

    public ImageZoomOutClickListener(CardAnimationController activityHolder, TouchImageView image,
                              Rect targetRect, float targetScale, View overlay) {
        this.activityHolder = activityHolder;
        this.image = image;
        this.targetRect = targetRect;
        this.targetScale = targetScale;
        this.overlay = overlay;
    }

    public void onClick(View v) {
        DetailedCardActivity activity = activityHolder.activity;
        activity.hasQrImage = false;
        // Cancelling first stops an earlier animation from still driving the same X, Y and scale
        // properties while this one runs.
        if (activity.currentAnimator != null) {
            activity.currentAnimator.cancel();
        }

        activityHolder.activity.zoomSourceView = null;

        AnimatorSet set = new AnimatorSet();
        // X and Y move to the rectangle's top-left corner, and both axes scale by the same factor,
        // so the aspect ratio is kept.
        set.play(ObjectAnimator.ofFloat(image, View.X, targetRect.left))
                .with(ObjectAnimator.ofFloat(image, View.Y, targetRect.top))
                .with(ObjectAnimator.ofFloat(image, View.SCALE_X, targetScale))
                .with(ObjectAnimator.ofFloat(image, View.SCALE_Y, targetScale));
        set.setDuration(activityHolder.activity.shortAnimTime);
        set.setInterpolator(new DecelerateInterpolator());
        set.addListener(new CardFadeListener(activityHolder, overlay, image));
        set.start();
        activityHolder.activity.currentAnimator = set;
    }
}
