/*
 * Glide target for a bitmap loaded for the back image. Once the bitmap is ready, it is passed
 * straight to CardAdapter's full editor.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;


/**
 * Same as FrontImageEditTarget except that it passes 128 to the full editor.
 */
public final class BackImageEditTarget extends CustomTarget<Bitmap> {

    public final CardAdapter host;

    public BackImageEditTarget(CardAdapter host) {
        this.host = host;
    }

    /**
     * This target does not keep the bitmap, so there is nothing to release when the load is
     * cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {}

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        // The bitmap goes to the editor with 128 and the three flags fixed here.
        CardAdapter.launchFullEditor(host, bitmap, false, 128, false, true);
    }
}
