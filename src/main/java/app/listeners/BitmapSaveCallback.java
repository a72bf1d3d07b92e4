package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

/**
 * Receives a loaded Bitmap, writes it as the card's back image under the app's files directory,
 * then refreshes the adapter.
 */
public final class BitmapSaveCallback extends k3.c_2<Bitmap> {
    public final CardAdapter host;

    public BitmapSaveCallback(CardAdapter host) {
        this.host = host;
    }

    @Override
    public void b(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        CardUtils.saveBack(bitmap, host.activity.getApplicationContext().getFilesDir());
        host.refreshNestedAdapter();
        host.f();
    }

    /**
     * Left empty, so a cleared or failed load writes no file and triggers no refresh.
     */
    @Override
    public void h(Drawable drawable) {

    }
}
