/*
 * Glide bitmap target that shows a loaded card image in an ImageView and styles its CardView by
 * orientation. A portrait bitmap (width less than height, for example 600x1000) is fitted centered
 * with elevation 0. Square or landscape bitmaps, such as 1000x600, are stretched with FIT_XY and
 * elevation 4. Clearing the load leaves the view untouched.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CardImageTarget extends CustomTarget<Bitmap> {

    public final ImageView imageView;
    public final CardView cardView;

    public CardImageTarget(ImageView imageView, CardView cardView) {
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
        Bitmap bitmap = o;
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
    public final void onLoadCleared(Drawable placeholder) {}
}
