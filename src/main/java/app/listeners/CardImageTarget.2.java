package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * Puts a loaded bitmap into a card holder, turning portrait images to landscape.
 */
public final class CardImageTarget extends k3.c_2<Bitmap> {
    public final ContactCardAdapter.CardViewHolder cardHolder;

    /**
     * Does nothing with the given drawable, so the holder keeps its current image.
     */
    @Override
    public final void h(Drawable placeholder) {
    }

    @Override
    public final void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        // Portrait images are rotated to landscape
        if (bitmap.getWidth() < bitmap.getHeight()) {
            Matrix matrix = new Matrix();
            // -90 degrees is a counter-clockwise turn.
            matrix.postRotate(-90.0F);
            Bitmap rotateBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            bitmap = rotateBitmap;
        }
        cardHolder.cardImage.setImageBitmap(bitmap);
    }

    public CardImageTarget(ContactCardAdapter.CardViewHolder cardHolder) {
        this.cardHolder = cardHolder;
    }
}
