/*
 * Glide target that stores a loaded bitmap on the card adapter and refreshes the adapter so its
 * rows can draw it.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

public final class ImageLoadCallback extends CustomTarget<Bitmap> {
    public final CardAdapter host;

    public ImageLoadCallback(CardAdapter host) {
        this.host = host;
    }

    @Override
    public void onResourceReady(Bitmap bitmapObject, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        // The bitmap is stored before notifyDataSetChanged, so rebinding rows already sees it.
        host.bitmap = bitmap;
        host.notifyDataSetChanged();
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        // On clear or failure the cached bitmap becomes null, and the adapter is still refreshed.
        host.bitmap = null;
        host.notifyDataSetChanged();
    }
}
