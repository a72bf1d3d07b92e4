package app.listeners;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.melrofen.digicard.CardAdapter;


/**
 * Both overrides run the same refresh sequence. b saves the bitmap it receives as the logo; h
 * saves null.
 */
public final class SaveBitmapTarget extends CustomTarget<Bitmap> {

    public final CardAdapter owner;

    public SaveBitmapTarget(CardAdapter owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
        // The logo is written to disk before initColorsAndLogo, so the reset sees the new file
        // state.
        CardUtils.saveLogo((Bitmap) o, this.owner.activity.getApplicationContext().getFilesDir());
        //reset the colors and logo
        this.owner.initColorsAndLogo();
        //mark the card's logo for reloading
        owner.card.logoPending = true;
        //push the update
        owner.notifyCardChanged();
        this.owner.notifyDataSetChanged();
    }

    @Override
    public final void onLoadCleared(Drawable drawable) {
        //save a null logo
        CardUtils.saveLogo(null, this.owner.activity.getApplicationContext().getFilesDir());
        //reset the colors and logo
        this.owner.initColorsAndLogo();
        //mark the card's logo for reloading
        owner.card.logoPending = true;
        //push the update
        owner.notifyCardChanged();
        this.owner.notifyDataSetChanged();
    }
}
