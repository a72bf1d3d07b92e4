package com.melrofen.digicard;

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
    public final Contacts contacts;
    public final SaveClickListener saveClickListener;

    public InsertCallback(SaveClickListener saveClickListener, Contacts contacts) {
        this.saveClickListener = saveClickListener;
        this.contacts = contacts;
    }

    @Override
    public void onResult(Result<DbResult> result) {
        if (result instanceof Result.Success) {
            Long id = ((DbResult) ((Result.Success) result).value).id;
            if (id != null && id > 0) {
                if (this.contacts.getProfile() == 0) {
                    if (!EditCardsActivity.isPremium(this.saveClickListener.editActivity)) {
                        CardUtils.incrementTotalCardNumber(this.saveClickListener.editActivity);
                    }
                    this.saveClickListener.editActivity.cardCount = CardUtils.getTotalCardNumber(this.saveClickListener.editActivity);
                    TextView textView = (TextView) this.saveClickListener.editActivity.findViewById(R.id.progress_text);
                    ProgressBar progressBar = (ProgressBar) this.saveClickListener.editActivity.findViewById(R.id.progress_bar);
                    textView.setText(this.saveClickListener.editActivity.cardCount + "/" + this.saveClickListener.editActivity.freeCardLimit);
                    progressBar.setProgress(this.saveClickListener.editActivity.cardCount);
                }
                File file = new File(this.saveClickListener.editActivity.getApplicationContext().getFilesDir(), "editFolder");
                CardUtils.savePhotoAsset(id, this.saveClickListener.editActivity.cardController.photo, this.saveClickListener.editActivity.getApplicationContext().getFilesDir());
                if (file.exists()) {
                    File file2 = new File(file, "logo.png");
                    if (file2.exists()) {
                        com.bumptech.glide.f_2 requestBuilder = com.bumptech.glide.b_2.i(this.saveClickListener.editActivity).i();
                        requestBuilder.X = file2;
                        requestBuilder.Z = true;
                        ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) ((com.bumptech.glide.f_2) requestBuilder.i(640, 640))
                                .f(t2.l_2.a)).p()).w(new LogoCallback(this, id));
                        return;
                    } else {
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
                CardUtils.saveFrontAsset(id, null, this.saveClickListener.editActivity.getApplicationContext().getFilesDir());
                if (((CheckBox) this.saveClickListener.editActivity.findViewById(R.id.check_box_contact_list)).isChecked()) {
                    EditCardsActivity.requestContactsPermissionAndSave(this.saveClickListener.editActivity, this.contacts);
                    return;
                } else {
                    this.saveClickListener.editActivity.finish();
                    return;
                }
            }
            Toast.makeText(this.saveClickListener.editActivity.getApplicationContext(), this.saveClickListener.editActivity.getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
            this.saveClickListener.editActivity.finish();
        }
    }
}
