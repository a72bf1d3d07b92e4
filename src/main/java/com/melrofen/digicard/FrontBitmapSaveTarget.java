/*
 * Saves the front image that ProfileUpdateCallback loads for a card-type-5 update into the front
 * slot through saveFrontAsset, keyed by saveListener.cardId under the app's files directory. If
 * BackBitmapSaveTarget was built with frontExists false, it also writes the front slot, but this
 * target only runs when a front load was started.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class FrontBitmapSaveTarget extends CustomTarget<Bitmap> {
    public FrontBitmapSaveTarget(ProfileUpdateCallback profileCallback) {
        this.profileCallback = profileCallback;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        CardUtils.saveFrontAsset(this.profileCallback.saveListener.cardId, resource, this.profileCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
    }

    public final ProfileUpdateCallback profileCallback;
}
