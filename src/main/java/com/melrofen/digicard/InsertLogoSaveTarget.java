/*
 * Saves the logo of a newly inserted card into the front slot under the inserted id, then finishes
 * the insert flow that InsertProfileCallback hands to it when a logo file exists. After a ready,
 * cleared or failed load, the activity either calls requestContactsPermissionAndSave or finishes,
 * depending on the contact-list checkbox.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.listeners.CardUtils;

public final class InsertLogoSaveTarget extends CustomTarget<Bitmap> {
    /**
     * cardId comes from the insert result and has already been checked to be non-null and positive
     * by the caller.
     */
    public InsertLogoSaveTarget(InsertProfileCallback insertCallback, Long cardId) {
        this.insertCallback = insertCallback;
        this.cardId = cardId;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // This same step is reached through onLoadFailed, so the editor leaves the save flow even
        // when no logo is written.
        if (((CheckBox)this.insertCallback.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveListener.editActivity.finish();
        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // A failed load continues without a saved logo, like a cleared one.
        onLoadCleared(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Uses the id passed in, the inserted id (DbResult.id), rather than saveListener.cardId.
        CardUtils.saveFrontAsset(this.cardId, resource, this.insertCallback.saveListener.editActivity.getApplicationContext().getFilesDir());
        // This runs only after saveFrontAsset has returned, so the logo is written before the
        // activity finishes or starts the contacts step.
        if (((CheckBox)this.insertCallback.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveListener.editActivity.finish();
        }

    }

    public final InsertProfileCallback insertCallback;
    public final Long cardId;
}
