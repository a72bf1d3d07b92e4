/*
 * Glide target that, once a bitmap has loaded, hands it to CardAdapter.launchFullEditor together
 * with the host adapter, code 127 and fixed boolean flags.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;


public final class FrontImageEditTarget extends CustomTarget<Bitmap> {

    public final CardAdapter host;

    public FrontImageEditTarget(CardAdapter host) {
        this.host = host;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {}

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        CardAdapter.launchFullEditor(host, bitmap, false, 127, false, true);
    }
}
