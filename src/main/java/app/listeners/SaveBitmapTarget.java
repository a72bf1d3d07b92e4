package app.listeners;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;

import k3.c_2;

/**
 * Both overrides run the same refresh sequence. b saves the bitmap it receives as the logo; h
 * saves null.
 */
public final class SaveBitmapTarget extends c_2<Bitmap> {

    public final CardAdapter owner;

    public SaveBitmapTarget(CardAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void b(Object o) {
        // The logo is written to disk before initColorsAndLogo, so the reset sees the new file
        // state.
        CardUtils.saveLogo((Bitmap) o, this.owner.activity.getApplicationContext().getFilesDir());
        //reset the colors and logo
        this.owner.initColorsAndLogo();
        //mark the card as modified
        owner.card.modified = true;
        //push the update
        owner.notifyCardChanged();
        this.owner.onLogoChanged();
    }

    @Override
    public final void h(Drawable drawable) {
        //save a null logo
        CardUtils.saveLogo(null, this.owner.activity.getApplicationContext().getFilesDir());
        //reset the colors and logo
        this.owner.initColorsAndLogo();
        //mark the card as modified
        owner.card.modified = true;
        //push the update
        owner.notifyCardChanged();
        this.owner.onLogoChanged();
    }
}
