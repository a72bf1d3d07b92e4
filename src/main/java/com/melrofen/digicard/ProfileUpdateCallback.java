/*
 * Handles the result of a profile update and copies its images into the card's asset slots, keyed
 * by saveListener.cardId under the app's files directory. For card type 5, logo.png in cardDir,
 * frontFile and backFile are each loaded by Glide into LogoBitmapSaveTarget, FrontBitmapSaveTarget
 * and BackBitmapSaveTarget, and each missing file gets a null save instead. Any other type only
 * takes editFolder/logo.png, through EditFolderBitmapSaveTarget. Then the controller's photo is
 * saved and the activity either starts the contacts step or finishes. A count of zero or less
 * shows a failure toast and finishes.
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

public final class ProfileUpdateCallback implements ExportCallback<DbResult> {
    /**
     * frontFile and backFile are tested by their own paths, not looked up in cardDir, yet they are
     * checked only when cardDir exists and the card type is 5.
     */
    public ProfileUpdateCallback(SaveClickListener saveListener, Contacts contacts, File cardDir, File frontFile, File backFile) {
        this.saveListener = saveListener;
        this.contacts = contacts;
        this.cardDir = cardDir;
        this.frontFile = frontFile;
        this.backFile = backFile;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        // A non-Success result does nothing, leaving the activity open.
        if (result instanceof Result.Success) {
            // This becomes true only when the front load is started and is passed to
            // BackBitmapSaveTarget by value, so the front check must stay ahead of the back check.
            boolean frontExists = false;
            if (((DbResult)((Result.Success)result).value).count > 0) {
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_update_profile_successful), Toast.LENGTH_SHORT).show();
                // This variable holds two different files: logo.png inside cardDir for type 5, and
                // the editFolder directory otherwise.
                File cardDirPath;
                // Card type 5 takes logo, front and back from its own folder; other types only a logo from editFolder
                if (this.contacts.getCardType() == 5) {
                    if (this.cardDir.exists()) {
                        cardDirPath = new File(this.cardDir, "logo.png");
                        if (cardDirPath.exists()) {
                            // Each Glide load is sized to 640 x 640 and saved asynchronously by
                            // its target. A missing file gets a null save into the same slot
                            // instead.
                            // Loaded through the application so that closing the editor does not cancel the save, and
                            // never from a cache, since editFolder keeps its file names from one card to the next.
                            Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(cardDirPath).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new LogoBitmapSaveTarget(this));
                        } else {
                            CardUtils.saveFrontLAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                        }

                        // Example: with the front file absent and the back file present,
                        // frontExists stays false and the front slot gets a null save here.
                        // BackBitmapSaveTarget later writes the back image into the front slot and
                        // nulls the back slot.
                        if (this.frontFile.exists()) {
                            Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(this.frontFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new FrontBitmapSaveTarget(this));
                            frontExists = true;
                        } else {
                            CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                        }

                        if (this.backFile.exists()) {
                            Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(this.backFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new BackBitmapSaveTarget(this, frontExists));
                        } else {
                            CardUtils.saveBackAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                        }
                    } else {
                        // When cardDir is missing, only the logo slot is nulled and the front and
                        // back slots are not written.
                        CardUtils.saveFrontLAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }
                } else {
                    // On this path the logo slot is never written: the editFolder logo goes
                    // through saveFrontAsset, and a missing logo or folder nulls the front slot.
                    cardDirPath = new File(this.saveListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                    if (cardDirPath.exists()) {
                        File logoFile = new File(cardDirPath, "logo.png");
                        if (logoFile.exists()) {
                            Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(logoFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new EditFolderBitmapSaveTarget(this));
                        } else {
                            CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                        }
                    } else {
                        CardUtils.saveFrontAsset(this.saveListener.cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    }
                }

                // This is reached on every successful update, whatever the card type, and without
                // waiting for the loads started above.
                CardUtils.savePhotoAsset(this.saveListener.cardId, this.saveListener.editActivity.cardController.bitmap, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                // The checkbox is read at result time to choose between the contacts step and
                // finishing.
                if (((CheckBox)this.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                    EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.editActivity, this.contacts);
                } else {
                    this.saveListener.editActivity.finish();
                }
            } else {
                // This is the same failure handling as the other update callbacks: a toast, then
                // finish, with no asset written.
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_update_profile_failed), Toast.LENGTH_SHORT).show();
                this.saveListener.editActivity.finish();
            }
        }
    }

    public final SaveClickListener saveListener;
    public final Contacts contacts;
    public final File cardDir;
    public final File frontFile;
    public final File backFile;
}
