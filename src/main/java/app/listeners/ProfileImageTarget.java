package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

import k3.c_2;

/**
 * Once the bitmap resource arrives, opens the full editor with it, passing 127; the Drawable
 * callback does nothing.
 */
public final class ProfileImageTarget extends c_2<Bitmap> {

    public final CardAdapter host;

    public ProfileImageTarget(CardAdapter host) {
        this.host = host;
    }

    @Override
    public final void h(Drawable placeholder) {}

    @Override
    public final void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        CardAdapter.launchFullEditor(host, bitmap, false, 127, false, true);
    }
}
