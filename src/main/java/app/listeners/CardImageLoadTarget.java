/*
 * Glide target that saves a loaded card bitmap as the front image and then refreshes the card
 * adapter and its nested adapter.
 */
package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

import java.io.File;

public final class CardImageLoadTarget extends CustomTarget<Bitmap> {

    public final CardAdapter fragment;

    public CardImageLoadTarget(CardAdapter fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        File filesDir = fragment.activity.getApplicationContext().getFilesDir();
        // The bitmap goes to the application's internal files directory. Saving comes before the
        // two refresh calls, so any redraw they cause happens after saveFront has returned.
        CardUtils.saveFront(bitmap, filesDir);
        fragment.refreshNestedAdapter();
        fragment.notifyDataSetChanged();
    }
}
