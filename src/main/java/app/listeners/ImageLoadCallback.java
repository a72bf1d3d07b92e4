package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

/**
 * Caches the loaded bitmap on the adapter for later use.
 */
public final class ImageLoadCallback extends k3.c_2<Bitmap> {
    public final CardAdapter host;

    public ImageLoadCallback(CardAdapter host) {
        this.host = host;
    }

    @Override
    public void b(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        host.bitmap = bitmap;
        host.f();
    }

    @Override
    public void h(Drawable drawable) {
        // On clear or failure the cached bitmap becomes null, and f is still called.
        host.bitmap = null;
        host.f();
    }
}
