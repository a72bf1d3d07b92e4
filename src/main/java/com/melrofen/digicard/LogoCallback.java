/*
 * Receives the logo bitmap that InsertCallback loads through Glide and completes the save of a
 * newly inserted card. When the bitmap arrives, it is stored as the card's front asset under the
 * new row id. Then, as on every path here, the editor either requests contacts permission and
 * exports the card (checkbox ticked) or closes. A cleared or failed load skips only the asset
 * save.
 */
package com.melrofen.digicard;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import app.listeners.CardUtils;

public final class LogoCallback extends CustomTarget<Bitmap> {
    /**
     * The positive row id InsertCallback received, used as the key for the saved front asset.
     */
    public final Long contactId;
    public final InsertCallback insertCallback;

    public LogoCallback(InsertCallback insertCallback, Long contactId) {
        this.insertCallback = insertCallback;
        this.contactId = contactId;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = resource;
        CardUtils.saveFrontAsset(this.contactId, bitmap, this.insertCallback.saveClickListener.editActivity.getApplicationContext().getFilesDir());
        if (((CheckBox) this.insertCallback.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveClickListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveClickListener.editActivity.finish();
        }
    }

    @Override
    public void onLoadCleared(Drawable drawable) {
        if (((CheckBox) this.insertCallback.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveClickListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveClickListener.editActivity.finish();
        }
    }

    @Override
    public void onLoadFailed(Drawable drawable) {
        // A failed load is handled like a cleared one, so an unreadable logo still lets the editor
        // export or close.
        onLoadCleared(drawable);
    }
}
