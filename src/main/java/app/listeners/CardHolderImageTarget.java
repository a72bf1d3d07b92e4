/*
 * Glide target that puts a loaded bitmap into a card holder's cardImage view, first turning a
 * bitmap that is taller than it is wide by a quarter turn; square or wide bitmaps are shown
 * unchanged.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class CardHolderImageTarget extends CustomTarget<Bitmap> {
    public final ContactCardAdapter.CardViewHolder cardHolder;

    /**
     * Nothing is cleared here, so the view keeps showing its last bitmap.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        // Portrait images are rotated to landscape
        if (bitmap.getWidth() < bitmap.getHeight()) {
            Matrix matrix = new Matrix();
            // A negative angle turns counter-clockwise, so a 600x1000 bitmap comes out 1000x600.
            matrix.postRotate(-90.0F);
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = rotateBitmap;
        }
        cardHolder.cardImage.setImageBitmap(bitmap);
    }

    public CardHolderImageTarget(ContactCardAdapter.CardViewHolder cardHolder) {
        this.cardHolder = cardHolder;
    }
}
