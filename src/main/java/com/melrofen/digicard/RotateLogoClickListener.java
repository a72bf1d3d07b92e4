/*
 * Click handler that saves the result of CardAdapter.rotateBitmap on the held bitmap into the
 * app's files directory, then marks the card's logo as pending, reports the card changed and
 * rebinds the logo view.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.view.View;

import app.listeners.CardUtils;

public final class RotateLogoClickListener implements View.OnClickListener {
    public final CardAdapter.LogoTarget wrapper;
    public final Bitmap bitmap;
    public RotateLogoClickListener(CardAdapter.LogoTarget wrapper, Bitmap bitmap) {
        this.wrapper = wrapper;
        this.bitmap = bitmap;
    }

    @Override
    public void onClick(View v) {
        CardUtils.saveLogo(CardAdapter.rotateBitmap(wrapper.adapter,bitmap),wrapper.adapter.activity.
                getApplicationContext().getFilesDir());
        // The flag is set first, so notifyCardChanged and bindLogo both run with the logo already
        // marked pending.
        wrapper.adapter.card.logoPending = true;
        wrapper.adapter.notifyCardChanged();
        wrapper.adapter.bindLogo(wrapper.logo);
    }
}
