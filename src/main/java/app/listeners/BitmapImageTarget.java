/*
 * Receives a bitmap loaded by Glide and chooses how an ImageView and its CardView show it. A
 * portrait bitmap is fitted inside with no card elevation. A landscape or square one is stretched
 * to fill the view with elevation 4.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class BitmapImageTarget extends CustomTarget<Bitmap> {
    public final ImageView imageView;
    public final CardView cardView;

    public BitmapImageTarget(ImageView imageView, CardView cardView) {
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;

        // For example, 300×400 takes FIT_CENTER, while 400×400 fails the strict test and takes
        // FIT_XY.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cardView.setCardElevation(0);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.setCardElevation(4);

        }
        imageView.setImageBitmap(bitmap);
    }
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
