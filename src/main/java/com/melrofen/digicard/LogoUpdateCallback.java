/*
 * Handles the result of a card update whose only staged image is a logo. When the update reports a
 * count above zero it shows a success toast and loads editFolder/logo.png into the front slot
 * through LogoOnlySaveTarget, or writes a null there when the folder or the file is missing. It
 * then saves cardController's photo and, depending on the contact-list checkbox, calls
 * requestContactsPermissionAndSave or finishes. A count of zero or less shows a failure toast and
 * finishes.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrofen.digicard.data.Contacts;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;

import java.io.File;

public final class LogoUpdateCallback implements ExportCallback<DbResult> {
    public LogoUpdateCallback(SaveClickListener saveListener, Contacts contacts) {
        this.saveListener = saveListener;
        this.contacts = contacts;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        // A result other than Success falls through with no toast and no finish.
        if (result instanceof Result.Success) {
            if (((DbResult)((Result.Success)result).value).count > 0) {
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_update_profile_successful), Toast.LENGTH_SHORT).show();
                File editFolder = new File(this.saveListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                File logoFile;

                if (editFolder.exists()) {
                    logoFile = new File(editFolder, "logo.png");
                    if (logoFile.exists()) {
                        // Asynchronous 640 x 640 load; the photo save and finish below do not wait
                        // for it.
                        // Loaded through the application so that closing the editor does not cancel the save, and
                        // never from a cache, since editFolder keeps its file names from one card to the next.
                        Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(logoFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new LogoOnlySaveTarget(this));
                    } else {
                        // Both a missing logo file and a missing editFolder lead to the same null
                        // save into the front slot.
                        CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }
                } else {
                    CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                }

                CardUtils.savePhotoAsset(this.saveListener.cardId, this.saveListener.editActivity.cardController.bitmap, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                // The checkbox state is read here, when the result arrives, not when save was
                // clicked.
                if (((CheckBox)this.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                    EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.editActivity, this.contacts);
                } else {
                    this.saveListener.editActivity.finish();
                }
            } else {
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_update_profile_failed), Toast.LENGTH_SHORT).show();
                this.saveListener.editActivity.finish();
            }
        }
    }

    public final SaveClickListener saveListener;
    public final Contacts contacts;
}
