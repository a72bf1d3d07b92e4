package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * CLASS: FlipImageTarget
 * <p/>
 * BASE CLASS: CustomTarget<Bitmap>
 * <p/>
 * USED BY: {@link LoadImageRunnable#run()}
 * <p/>
 * PURPOSE: Show the other side of the viewer
 * <p/>
 */
public final class FlipImageTarget extends CustomTarget<Bitmap> {
    public final LoadImageRunnable loader;

    public FlipImageTarget(LoadImageRunnable r) {
        super();
        loader = r;
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap ob, Transition<? super Bitmap> transition) {
        Bitmap resource = ob;
        // A portrait bitmap (width < height) is fitted inside the view with no elevation. A
        // landscape or square one is stretched to fill the card at elevation 4.
        if(resource.getWidth() < resource.getHeight()) {
            loader.holder.cardImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            loader.holder.cardView.setCardElevation(0f);
        } else {
            loader.holder.cardImage.setScaleType(ImageView.ScaleType.FIT_XY);
            loader.holder.cardView.setCardElevation(4f);
        }
        // Set new image
        loader.holder.cardImage.setImageBitmap(resource);
        // Rotate image to other side
        loader.holder.cardImage.setRotationY(loader.rotation);
        // Animate back to the unrotated position
        loader.holder.cardImage.animate().withLayer().rotationY(0).setDuration(300L).start();
        // Swap state
        loader.adapter.frontSide = !loader.adapter.frontSide;
    }
}
