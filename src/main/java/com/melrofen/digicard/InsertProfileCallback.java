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
import storage.AppStorage;

import java.io.File;

/**
 * Finishes inserting a new card; its assets are keyed by insertedId, not by saveListener.cardId.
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
            Long cardId = ((DbResult)((Result.Success)result).value).insertedId;
            // insertedId may be null; a null or non-positive id counts as failure: toast and
            // finish.
            if (cardId != null && cardId > 0L) {
                TextView progressText;
                ProgressBar progressBar;
                // Only profile 0 touches the counter. Premium users skip the increment, but the
                // display still refreshes. For example, cardCount 3 and freeCardLimit 10 show
                // "3/10" with the bar at 3.
                if (this.contacts.getProfile() == 0) {
                    if (!EditCardsActivity.isPremium(this.saveListener.activity)) {
                        AppStorage.incrementTotalCardNumber(this.saveListener.activity);
                    }

                    this.saveListener.activity.cardCount = AppStorage.getTotalCardNumber(this.saveListener.activity);
                    progressText = (TextView)this.saveListener.activity.findViewById(R.id.progress_text);
                    progressBar = (ProgressBar)this.saveListener.activity.findViewById(R.id.progress_bar);
                    progressText.setText(this.saveListener.activity.cardCount + "/" + this.saveListener.activity.freeCardLimit);
                    progressBar.setProgress(this.saveListener.activity.cardCount);
                }

                File editFolder = new File(this.saveListener.activity.getApplicationContext().getFilesDir(), "editFolder");
                // Saved before the logo branch, since when a logo exists the screen is moved on
                // from InsertLogoSaveTarget instead of here.
                AppStorage.savePhotoAsset(cardId, this.saveListener.activity.editData.photoBitmap, this.saveListener.activity.getApplicationContext().getFilesDir());
                File logoFile;
                if (editFolder.exists()) {
                    logoFile = new File(editFolder, "logo.png");
                    if (logoFile.exists()) {
                        // The contacts-or-finish step is left to InsertLogoSaveTarget so it runs
                        // after the logo is saved.
                        Glide.with(this.saveListener.activity).asBitmap().load(logoFile).override(640, 640).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().into(new InsertLogoSaveTarget(this, cardId));
                    } else {
                        AppStorage.saveFrontAsset(cardId, (Bitmap)null, this.saveListener.activity.getApplicationContext().getFilesDir());
                        if (((CheckBox)this.saveListener.activity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                            EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.activity, this.contacts);
                        } else {
                            this.saveListener.activity.finish();
                        }
                    }
                } else {
                    AppStorage.saveFrontAsset(cardId, (Bitmap)null, this.saveListener.activity.getApplicationContext().getFilesDir());
                    if (((CheckBox)this.saveListener.activity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                        EditCardsActivity.requestContactsPermissionAndSave(this.saveListener.activity, this.contacts);
                    } else {
                        this.saveListener.activity.finish();
                    }
                }
            } else {
                Toast.makeText(this.saveListener.activity.getApplicationContext(), this.saveListener.activity.getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
                this.saveListener.activity.finish();
            }
        }
    }

    public final SaveClickListener saveListener;
    public final Contacts contacts;
}
