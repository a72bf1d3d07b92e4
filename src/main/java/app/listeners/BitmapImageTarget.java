package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

public final class BitmapImageTarget extends k3.c_2<Bitmap> {
    public final ImageView imageView;
    public final CardView cardView;

    public BitmapImageTarget(ImageView imageView, CardView cardView) {
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public final void b(Bitmap resource) {
        Bitmap bitmap = resource;

        // Portrait bitmaps are fitted whole with no card elevation. Square or landscape bitmaps
        // are stretched to fill the view and get elevation 4.
        if (bitmap.getWidth() < bitmap.getHeight()) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cardView.setCardElevation(0);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.setCardElevation(4);

        }
        imageView.setImageBitmap(bitmap);
    }
    /**
     * Intentionally empty, so the view is left unchanged.
     */
    @Override
    public final void h(Drawable placeholder) {
    }
}
