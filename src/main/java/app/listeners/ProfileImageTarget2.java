package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

import k3.c_2;

/**
 * Same as ProfileImageTarget except that it passes 128 to the full editor.
 */
public final class ProfileImageTarget2 extends c_2<Bitmap> {

    public final CardAdapter host;

    public ProfileImageTarget2(CardAdapter host) {
        this.host = host;
    }

    @Override
    public final void h(Drawable placeholder) {}

    @Override
    public final void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        CardAdapter.launchFullEditor(host, bitmap, false, 128, false, true);
    }
}
