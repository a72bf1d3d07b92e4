/*
 * Saves the front image that FrontBackUpdateCallback loads from editFolder/front.png into the
 * front slot through saveFrontAsset, keyed by saveListener.cardId under the app's files directory.
 * BackSaveTarget leaves the front slot alone whenever this target was created, because frontExists
 * is then true.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class FrontSaveTarget extends CustomTarget<Bitmap> {
    public FrontSaveTarget(FrontBackUpdateCallback frontBackCallback) {
        this.frontBackCallback = frontBackCallback;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        CardUtils.saveFrontAsset(this.frontBackCallback.saveListener.cardId, resource, this.frontBackCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
    }

    public final FrontBackUpdateCallback frontBackCallback;
}
