/*
 * Glide target for a loaded bitmap. When the bitmap is ready it is written as the back image under
 * the app's files directory, and then the nested adapter and the card adapter are both refreshed.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

public final class BitmapSaveCallback extends CustomTarget<Bitmap> {
    public final CardAdapter host;

    public BitmapSaveCallback(CardAdapter host) {
        this.host = host;
    }

    @Override
    public void onResourceReady(Bitmap bitmapObject, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        CardUtils.saveBack(bitmap, host.activity.getApplicationContext().getFilesDir());
        host.refreshNestedAdapter();
        host.notifyDataSetChanged();
    }

    /**
     * No reference to the bitmap is kept, so nothing needs dropping when Glide clears the load.
     */
    @Override
    public void onLoadCleared(Drawable drawable) {

    }
}
