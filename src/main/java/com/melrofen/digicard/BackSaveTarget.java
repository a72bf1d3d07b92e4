/*
 * Receives the back image that FrontBackUpdateCallback loads from editFolder/back.png and writes
 * it under the app's files directory, keyed by saveListener.cardId. When frontExists is false,
 * meaning no front.png was found, the bitmap is saved as the front asset and the back asset gets a
 * null save; otherwise it goes to the back slot.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class BackSaveTarget extends CustomTarget<Bitmap> {
    /**
     * frontExists is read once here, so it must already hold the outcome of the front-file check.
     */
    public BackSaveTarget(FrontBackUpdateCallback frontBackCallback, boolean frontExists) {
        this.frontBackCallback = frontBackCallback;
        this.frontExists = frontExists;
    }

    /**
     * Nothing to release: the bitmap is only passed on in onResourceReady and not kept by this
     * target.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Without a front image the back image is stored as the front
        if (!this.frontExists) {
            CardUtils.saveFrontAsset(this.frontBackCallback.saveListener.cardId, resource, this.frontBackCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
            CardUtils.saveBackAsset(this.frontBackCallback.saveListener.cardId, null, this.frontBackCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
        } else {
            CardUtils.saveBackAsset(this.frontBackCallback.saveListener.cardId, resource, this.frontBackCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
        }

    }

    public final FrontBackUpdateCallback frontBackCallback;
    public final boolean frontExists;
}
