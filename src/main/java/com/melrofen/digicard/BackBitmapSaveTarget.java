/*
 * Receives the back image that ProfileUpdateCallback loads for a card-type-5 update and writes it
 * under the app's files directory, keyed by the callback's saveListener.cardId. The frontExists
 * flag is fixed at construction and tells whether a front load was also started; when it was not,
 * the bitmap is saved into the front slot and the back slot gets a null save.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class BackBitmapSaveTarget extends CustomTarget<Bitmap> {
    /**
     * frontExists must reflect the front-file check made before this target is built, since it
     * cannot change afterwards.
     */
    public BackBitmapSaveTarget(ProfileUpdateCallback profileCallback, boolean frontExists) {
        this.profileCallback = profileCallback;
        this.frontExists = frontExists;
    }

    /**
     * Left empty because this target keeps no reference to the bitmap, so there is nothing to
     * release when Glide clears the request.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Without a front image the back image is stored as the front
        if (!this.frontExists) {
            CardUtils.saveFrontAsset(this.profileCallback.saveListener.cardId, resource, this.profileCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
            CardUtils.saveBackAsset(this.profileCallback.saveListener.cardId, null, this.profileCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
        } else {
            CardUtils.saveBackAsset(this.profileCallback.saveListener.cardId, resource, this.profileCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
        }

    }

    public final ProfileUpdateCallback profileCallback;
    public final boolean frontExists;
}
