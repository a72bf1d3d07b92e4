/*
 * Glide bitmap target that styles the card by the image's shape before it shows the loaded bitmap.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CardImageTarget extends SimpleTarget<Bitmap> {

    public final CardView cardView;

    public final ImageView imageView;


    public CardImageTarget(ImageView imageView, CardView cardView) {


        this.imageView = imageView;

        this.cardView = cardView;

    }


    /**
     * A failed load leaves the image view and the card as they were.
     */
    @Override
    public void onLoadFailed(Drawable drawable) {

    }


    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

        Bitmap bitmap2 = bitmap;

        // Portrait images, e.g. 600x800, are fitted without stretching on a flat card of elevation
        // 0. Square or landscape ones, e.g. 800x800 or 1000x600, are stretched to fill the view on
        // a card of elevation 4.
        if (bitmap2.getWidth() < bitmap2.getHeight()) {

            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            this.cardView.setCardElevation(0.0f);

        } else {

            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);

            this.cardView.setCardElevation(4.0f);

        }


        this.imageView.setImageBitmap(bitmap2);

    }

}
