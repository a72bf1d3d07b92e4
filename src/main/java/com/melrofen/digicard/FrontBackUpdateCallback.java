/*
 * Handles the result of a card update whose logo, front and back images are staged in editFolder.
 * A Success with a count above zero shows a success toast and starts a Glide load for each staged
 * file that exists, with one target per slot keyed by saveListener.cardId; each missing file gets
 * a null save into its slot instead. It then saves the controller's photo and either calls
 * requestContactsPermissionAndSave or finishes the activity. A count of zero or less shows a
 * failure toast and finishes, and a result other than Success does nothing.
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

public final class FrontBackUpdateCallback implements ExportCallback<DbResult> {
    public FrontBackUpdateCallback(SaveClickListener saveListener, Contacts contacts) {
        this.saveListener = saveListener;
        this.contacts = contacts;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        if (result instanceof Result.Success) {
            // This flag is set only once the front load has been started, and BackSaveTarget
            // receives its value at construction.
            boolean frontExists = false;
            // A count of zero or less takes the failure branch below.
            if (((DbResult)((Result.Success)result).value).count > 0) {
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_update_profile_successful), Toast.LENGTH_SHORT).show();
                File editFolder = new File(this.saveListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                File frontFile = new File(editFolder, "front.png");
                File backFile = new File(editFolder, "back.png");
                File logoFile;
                if (editFolder.exists()) {
                    logoFile = new File(editFolder, "logo.png");
                    if (logoFile.exists()) {
                        // The 640 x 640 loads run asynchronously; an absent file gets a null save
                        // into the matching slot instead.
                        // Loaded through the application so that closing the editor does not cancel the save, and
                        // never from a cache, since editFolder keeps its file names from one card to the next.
                        Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(logoFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new FrontBackLogoSaveTarget(this));
                    } else {
                        CardUtils.saveFrontLAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }

                    // Front is checked before back so that frontExists is settled when
                    // BackSaveTarget is built. Reversed, a back image would be saved into the
                    // front slot even when front.png exists.
                    if (frontFile.exists()) {
                        Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(frontFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new FrontSaveTarget(this));
                        frontExists = true;
                    } else {
                        CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }

                    if (backFile.exists()) {
                        Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(backFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new BackSaveTarget(this, frontExists));
                    } else {
                        CardUtils.saveBackAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }
                } else {
                    // Without editFolder only the logo slot gets a null save, and the front and
                    // back slots are not written.
                    CardUtils.saveFrontLAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                }

                // This runs on every successful update with or without editFolder, and it does not
                // wait for the Glide loads started above.
                CardUtils.savePhotoAsset(this.saveListener.cardId, this.saveListener.editActivity.cardController.bitmap, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                // The checkbox is read when the result arrives, not when save was clicked.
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
