/*
 * Glide target that passes the loaded bitmap, together with the contact it was requested for, to
 * ShareHandler.showImageCard.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.melrofen.digicard.data.Contacts;

public final class ContactAvatarTarget extends CustomTarget<Bitmap> {
    public final ShareDialogFragment2.ShareHandler callback;
    public final Contacts contacts;

    public ContactAvatarTarget(ShareDialogFragment2.ShareHandler callback, Contacts contacts) {
        this.callback = callback;
        this.contacts = contacts;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
        // The bitmap goes to the callback as delivered; this target keeps no reference to it.
        Bitmap contactImage = (Bitmap) obj;
        callback.showImageCard(contacts, contactImage);
    }

    /**
     * Nothing is retained after onResourceReady, so there is nothing to release when Glide clears
     * the load.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {}
}
