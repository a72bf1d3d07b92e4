package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

import java.io.File;

public final class CardImageLoadTarget extends k3.c_2<Bitmap> {

    public final CardAdapter fragment;

    public CardImageLoadTarget(CardAdapter fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void h(Drawable placeholder) {
    }

    @Override
    public final void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        File filesDir = fragment.activity.getApplicationContext().getFilesDir();
        // Always saved as the front image, before the refreshes below, so they run after the write
        // returns.
        CardUtils.saveFront(bitmap, filesDir);
        fragment.refreshNestedAdapter();
        fragment.notifyChanged();
    }
}
