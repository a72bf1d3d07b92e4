package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;

import app.listeners.CardUtils;

public final class LogoCallback extends k3.c_2<Bitmap> {
    public final Long contactId;
    public final InsertCallback insertCallback;

    public LogoCallback(InsertCallback insertCallback, Long contactId) {
        this.insertCallback = insertCallback;
        this.contactId = contactId;
    }

    @Override
    public void b(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        CardUtils.saveFrontAsset(this.contactId, bitmap, this.insertCallback.saveClickListener.editActivity.getApplicationContext().getFilesDir());
        if (((CheckBox) this.insertCallback.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveClickListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveClickListener.editActivity.finish();
        }
    }

    @Override
    public void h(Drawable drawable) {
        if (((CheckBox) this.insertCallback.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
            EditCardsActivity.requestContactsPermissionAndSave(this.insertCallback.saveClickListener.editActivity, this.insertCallback.contacts);
        } else {
            this.insertCallback.saveClickListener.editActivity.finish();
        }
    }
}
