/*
 * Glide target that captures everything needed to draw a shareable contact card when the load
 * starts. That means the field lists for both sides, four typefaces, a color index and the text
 * values. Once the bitmap arrives, it calls ShareHandler.showCard with all of them plus the image.
 * The values are fixed at construction, so changes made while the load is in flight are not
 * reflected.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

public final class ContactCardTarget extends CustomTarget<Bitmap> {
    public final ShareDialogFragment2.ShareHandler callback;
    public final Contacts contacts;
    /**
     * The front and back lists are raw ArrayLists stored by reference and passed on unchanged.
     */
    public final ArrayList frontList;
    public final ArrayList backList;
    public final Typeface titleFont;
    public final Typeface bodyFont;
    public final Typeface labelFont;
    public final Typeface valueFont;
    /**
     * This is forwarded as is; no range is checked here.
     */
    public final int colorIndex;
    public final String name;
    public final String phone;
    public final String email;
    public final String company;
    public final String title;
    public final String address;
    public final String website;
    public final String note;
    public final String extra1;
    public final String extra2;

    public ContactCardTarget(ShareDialogFragment2.ShareHandler callback, Contacts contacts, ArrayList frontList, ArrayList backList, Typeface titleFont, Typeface bodyFont, Typeface labelFont, Typeface valueFont, int colorIndex, String names, String phones, String emails, String companies, String titles, String addresses, String websites, String notes, String extra1, String extra2) {
        this.callback = callback;
        this.contacts = contacts;
        this.frontList = frontList;
        this.backList = backList;
        this.titleFont = titleFont;
        this.bodyFont = bodyFont;
        this.labelFont = labelFont;
        this.valueFont = valueFont;
        this.colorIndex = colorIndex;
        // The constructor's plural parameter names map one to one onto the singular fields.
        this.name = names;
        this.phone = phones;
        this.email = emails;
        this.company = companies;
        this.title = titles;
        this.address = addresses;
        this.website = websites;
        this.note = notes;
        this.extra1 = extra1;
        this.extra2 = extra2;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap obj, @Nullable Transition<? super Bitmap> transition) {
        Bitmap contactImage = (Bitmap) obj;
        // The argument order must match the showCard signature exactly. Several neighbouring
        // parameters are Strings or Typefaces, so a swap would still compile.
        callback.showCard(contacts, frontList, backList, titleFont, bodyFont, labelFont, valueFont, colorIndex, name, phone, email, company, title, address, website, note, extra1, extra2, contactImage);
    }

    /**
     * No bitmap is held after delivery, so clearing has nothing to undo.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable drawable) {}
}
