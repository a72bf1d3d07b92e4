package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrofen.digicard.data.Contacts;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;

import java.io.File;

/**
 * Finishes inserting a new card; its assets are keyed by the inserted id (DbResult.id), not by saveListener.cardId.
 */
public final class InsertProfileCallback implements ExportCallback<DbResult> {
    public InsertProfileCallback(SaveClickListener saveListener, Contacts contacts) {
        this.saveListener = saveListener;
        this.contacts = contacts;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        // A non-Success result does nothing, so the screen stays open.
        if (result instanceof Result.Success) {
            Long cardId = ((DbResult)((Result.Success)result).value).id;
            // DbResult.id may be null; a null or non-positive id counts as failure: toast and
            // finish.
            if (cardId != null && cardId > 0L) {
                // The new row's id, by which the export to the phone's contacts finds the card.
                this.contacts.setId(cardId.intValue());
                TextView progressText;
                ProgressBar progressBar;
                // Only profile 0 touches the counter. Premium users skip the increment, but the
                // display still refreshes. For example, cardCount 3 and freeCardLimit 10 show
                // "3/10" with the bar at 3.
                if (this.contacts.getProfile() == 0) {
                    if (!EditCardsActivity.isPremium(this.saveListener.editActivity)) {
                        CardUtils.incrementTotalCardNumber(this.saveListener.editActivity);
                    }

                    this.saveListener.editActivity.cardCount = CardUtils.getTotalCardNumber(this.saveListener.editActivity);
                    progressText = (TextView)this.saveListener.editActivity.findViewById(R.id.progress_text);
                    progressBar = (ProgressBar)this.saveListener.editActivity.findViewById(R.id.progress_bar);
                    progressText.setText(this.saveListener.editActivity.cardCount + "/" + this.saveListener.editActivity.freeCardLimit);
                    progressBar.setProgress(this.saveListener.editActivity.cardCount);
                }

                File editFolder = new File(this.saveListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                // Saved before the logo branch, since when a logo exists the screen is moved on
                // from InsertLogoSaveTarget instead of here.
                CardUtils.savePhotoAsset(cardId, this.saveListener.editActivity.cardController.bitmap, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                File logoFile;
                if (editFolder.exists()) {
                    logoFile = new File(editFolder, "logo.png");
                    if (logoFile.exists()) {
                        // The contacts-or-finish step is left to InsertLogoSaveTarget so it runs
                        // after the logo is saved.
                        // Loaded through the application so that closing the editor does not cancel the save, and
                        // never from a cache, since editFolder keeps its file names from one card to the next.
                        Glide.with(this.saveListener.editActivity.getApplicationContext()).asBitmap().load(logoFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().into(new InsertLogoSaveTarget(this, cardId));
                    } else {
                        CardUtils.saveFrontAsset(cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                        if (((CheckBox)this.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                            EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.editActivity, this.contacts);
                        } else {
                            this.saveListener.editActivity.finish();
                        }
                    }
                } else {
                    CardUtils.saveFrontAsset(cardId, null, this.saveListener.editActivity.getApplicationContext().getFilesDir());
                    if (((CheckBox)this.saveListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                        EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.editActivity, this.contacts);
                    } else {
                        this.saveListener.editActivity.finish();
                    }
                }
            } else {
                Toast.makeText(this.saveListener.editActivity.getApplicationContext(), this.saveListener.editActivity.getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
                this.saveListener.editActivity.finish();
            }
        }
    }

    public final SaveClickListener saveListener;
    public final Contacts contacts;
}
