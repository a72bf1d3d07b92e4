package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.data.Contacts;

/**
 * Waits for the contact image, then passes the bitmap with the contact to showImageCard. Unlike
 * ContactCardTarget, it carries only the contact.
 */
public final class ContactAvatarTarget extends k3.c_2<Bitmap> {
    public final ShareDialogFragment2.ShareHandler callback;
    public final Contacts contacts;

    public ContactAvatarTarget(ShareDialogFragment2.ShareHandler callback, Contacts contacts) {
        this.callback = callback;
        this.contacts = contacts;
    }

    @Override
    public void b(Object obj) {
        Bitmap contactImage = (Bitmap) obj;
        callback.showImageCard(contacts, contactImage);
    }

    @Override
    public void h(Drawable drawable) {}
}
