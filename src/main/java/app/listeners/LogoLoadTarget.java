/*
 * Glide target that passes a loaded front image through the owning CardAdapter before it reaches
 * the image view. onResourceReady does all the work, and clearing does nothing.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.melrofen.digicard.CardAdapter;

import java.io.File;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * Receives the loaded front image, fits the card view to its orientation,
 * saves it and shows it.
 */
public final class LogoLoadTarget extends CustomTarget<Bitmap>
{
    private final CardAdapter owner;

    private final ImageView imageView;

    private final CardView cardView;

     @Override
    public final void onResourceReady(final Bitmap resource, final Transition<? super Bitmap> transition)
    {
        // Rotation comes first, so the orientation test below sees the final width and height.
        final Bitmap bm = CardAdapter.rotateBitmap(owner, (Bitmap) resource);

        // Only portrait images, such as 600x900, get FIT_CENTER with no elevation; 900x600 or a
        // square 800x800 is stretched with FIT_XY and given elevation 4.
        if (bm.getWidth() < bm.getHeight())
        {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            cardView.setCardElevation(0f);
        }
        else
        {
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            cardView.setCardElevation(4f);
        }

        final File fLocation = owner.activity.getApplicationContext().getFilesDir();
        // Saved before it is displayed, so the stored copy is the rotated one.
        CardUtils.saveFront(bm, fLocation);

        imageView.setImageBitmap(bm);
    }

     public LogoLoadTarget(CardAdapter cardAdapter, ImageView imageView, CardView cardView) {
        this.owner = cardAdapter;
        this.imageView = imageView;
        this.cardView = cardView;
    }

    @Override
    public final void onLoadCleared(final Drawable placeholder){}
}
