/*
 * Writes the logo that LogoUpdateCallback loads from editFolder/logo.png into the card's front
 * slot through saveFrontAsset, keyed by saveListener.cardId under the app's files directory. It
 * signals nothing back, so the callback's photo save and finish do not depend on it.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class LogoOnlySaveTarget extends CustomTarget<Bitmap> {
    public LogoOnlySaveTarget(LogoUpdateCallback logoCallback) {
        this.logoCallback = logoCallback;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        CardUtils.saveFrontAsset(this.logoCallback.saveListener.cardId, resource, this.logoCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
    }

    public final LogoUpdateCallback logoCallback;
}
