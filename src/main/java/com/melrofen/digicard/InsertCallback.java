/*
 * Handles the database result of inserting a new, non-updated card from the editor and finishes
 * the save. On a success carrying a positive row id it stores the id on the card, updates the
 * free-card counter and progress bar for ordinary cards, and saves the editor's photo under that
 * id. If editFolder/logo.png exists, Glide loads it and LogoCallback finishes the flow. Otherwise
 * a front asset is written with no bitmap, and the editor either exports to the phone's contacts
 * or closes. A result that is not Result.Success does nothing.
 */
package com.melrofen.digicard;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.digicard.data.Contacts;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;

import java.io.File;

public final class InsertCallback implements ExportCallback<DbResult> {
    /**
     * The card just inserted; LogoCallback reads it through this field to export it once the logo
     * is saved.
     */
    public final Contacts contacts;
    /**
     * Gives access to the editing activity, whose views, counters and card controller this
     * callback uses.
     */
    public final SaveClickListener saveClickListener;

    public InsertCallback(SaveClickListener saveClickListener, Contacts contacts) {
        this.saveClickListener = saveClickListener;
        this.contacts = contacts;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        if (result instanceof Result.Success) {
            Long id = ((DbResult) ((Result.Success) result).value).id;
            // A null or non-positive id skips every save step and falls to the failure toast at
            // the end.
            if (id != null && id > 0) {
                // The new row's id, by which the export to the phone's contacts finds the card.
                this.contacts.setId(id.intValue());
                // SaveClickListener sets profile 1 for profile cards and 0 otherwise, so only
                // ordinary cards count toward the free limit.
                if (this.contacts.getProfile() == 0) {
                    // Premium users leave the stored total unchanged, but cardCount is still
                    // reread so the progress text stays current.
                    if (!EditCardsActivity.isPremium(this.saveClickListener.editActivity)) {
                        CardUtils.incrementTotalCardNumber(this.saveClickListener.editActivity);
                    }
                    this.saveClickListener.editActivity.cardCount = CardUtils.getTotalCardNumber(this.saveClickListener.editActivity);
                    TextView textView = this.saveClickListener.editActivity.findViewById(R.id.progress_text);
                    ProgressBar progressBar = this.saveClickListener.editActivity.findViewById(R.id.progress_bar);
                    // Shows used over allowed, for example "12/50" with twelve cards and a limit
                    // of 50.
                    textView.setText(this.saveClickListener.editActivity.cardCount + "/" + this.saveClickListener.editActivity.freeCardLimit);
                    progressBar.setProgress(this.saveClickListener.editActivity.cardCount);
                }
                File file = new File(this.saveClickListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                // The photo is saved before the logo branch, so it is written whether or not a
                // logo exists.
                CardUtils.savePhotoAsset(id, this.saveClickListener.editActivity.cardController.bitmap, this.saveClickListener.editActivity.getApplicationContext().getFilesDir());
                // When editFolder is missing, control skips to the no-logo path below, which
                // matches the missing-logo branch.
                if (file.exists()) {
                    File file2 = new File(file, "logo.png");
                    if (file2.exists()) {
                        // Loaded through the application so that closing the editor does not cancel the save, and
                        // never from a cache, since editFolder keeps its file names from one card to the next.
                        RequestBuilder requestBuilder = Glide.with(this.saveClickListener.editActivity.getApplicationContext()).asBitmap();
                        // Loading the logo into LogoCallback moves the final export-or-finish step
                        // into that target, so this method returns without closing the activity.
                        requestBuilder = requestBuilder.load(file2);
                        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) requestBuilder.override(640, 640))
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).dontAnimate()).into(new LogoCallback(this, id));
                        return;
                    } else {
                        // With no logo file, the front asset is saved with a null bitmap for this
                        // id.
                        CardUtils.saveFrontAsset(id, null, this.saveClickListener.editActivity.getApplicationContext().getFilesDir());
                        if (((CheckBox) this.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                            EditCardsActivity.requestContactsPermissionAndSave(this.saveClickListener.editActivity, this.contacts);
                            return;
                        } else {
                            this.saveClickListener.editActivity.finish();
                            return;
                        }
                    }
                }
                // Reached only when editFolder does not exist; it repeats the missing-logo steps.
                CardUtils.saveFrontAsset(id, null, this.saveClickListener.editActivity.getApplicationContext().getFilesDir());
                if (((CheckBox) this.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                    EditCardsActivity.requestContactsPermissionAndSave(this.saveClickListener.editActivity, this.contacts);
                    return;
                } else {
                    this.saveClickListener.editActivity.finish();
                    return;
                }
            }
            // Reached when the insert succeeded but returned no usable id; the user is told and
            // the editor closes without saving assets.
            Toast.makeText(this.saveClickListener.editActivity.getApplicationContext(), this.saveClickListener.editActivity.getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
            this.saveClickListener.editActivity.finish();
        }
    }
}
