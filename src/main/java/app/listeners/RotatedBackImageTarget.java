/*
 * Receives a bitmap loaded by Glide and rotates it with CardAdapter.rotateBitmap. It picks scaling
 * and card elevation from the bitmap's shape, saves it through CardUtils.saveBack and shows it.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.melrofen.digicard.CardAdapter;


public final class RotatedBackImageTarget extends CustomTarget<Bitmap> {

    public final CardAdapter owner;
    public final ImageView imageView;
    public final CardView cardView;

    public RotatedBackImageTarget(CardAdapter owner, ImageView imageView, CardView cardView) {
        this.owner = owner;
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
        Bitmap resource = CardAdapter.rotateBitmap(owner, (Bitmap) o);
        // Portrait images, for example 300 by 500, are fitted whole with no elevation; landscape
        // or square images are stretched to fill and given elevation 4.
        if (resource.getWidth() < resource.getHeight()) {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            this.cardView.setElevation(0f);
        } else {
            this.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            this.cardView.setElevation(4f);
        }
        // Saving comes before display and both use the rotated bitmap, so the saved file matches
        // what is shown.
        CardUtils.saveBack(resource, this.owner.activity.getApplicationContext().getFilesDir());
        this.imageView.setImageBitmap(resource);
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
