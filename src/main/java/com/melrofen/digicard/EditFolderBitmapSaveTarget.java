/*
 * Saves the logo that ProfileUpdateCallback loads from editFolder/logo.png for card types other
 * than 5, keyed by saveListener.cardId under the app's files directory. It writes through
 * saveFrontAsset, so for these cards the logo fills the front slot, while LogoBitmapSaveTarget
 * writes the separate logo slot through saveFrontLAsset.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class EditFolderBitmapSaveTarget extends CustomTarget<Bitmap> {
    public EditFolderBitmapSaveTarget(ProfileUpdateCallback profileCallback) {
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
