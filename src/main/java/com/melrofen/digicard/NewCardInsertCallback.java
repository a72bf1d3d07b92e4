/*
 * Finishes a card insert once the database reports back. A successful insert with a positive id
 * stores the card's images under that id and shows a toast unless the activity inserts silently; a
 * missing or non-positive id shows the failure toast instead. After any success result it may
 * signal the activity's handler and, for users without unlimited cards, bumps the stored card
 * counter and redraws the progress display. A result that is not a success does nothing at all.
 */
package com.melrofen.digicard;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import app.listeners.CardUtils;

public final class NewCardInsertCallback implements ExportCallback<DbResult> {
    public final NewCardInteractionActivity activity;
    public final Bitmap bitmap;
    /**
     * The checkbox's state is read only when the result arrives, not when the callback is built.
     */
    public final CheckBox checkBox;

    public NewCardInsertCallback(NewCardInteractionActivity activity, Bitmap bitmap, CheckBox checkBox) {
        this.activity = activity;
        this.bitmap = bitmap;
        this.checkBox = checkBox;
    }

    @Override
    public final void onResult(final Result<DbResult> result) {
        // Other results return without a toast, a handler message or a counter change.
        if(result instanceof Result.Success) {
            Long idProfile =  ((Result.Success<DbResult>) result).value.id;
            // A null or non-positive id counts as a failed insert, yet the handler message and
            // counter update below still run.
            if(idProfile != null && idProfile > 0) {
                if(!activity.silentInsert) {
                    Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_insert_profile_successful), Toast.LENGTH_SHORT).show();
                }
                // Each image needs the new row's id for its file name, so it can only be written
                // here; absent images are skipped.
                if(bitmap != null) {
                    CardUtils.saveFrontAsset(idProfile, bitmap, activity.getApplicationContext().getFilesDir());
                }
                if(activity.photoAsset != null) {
                    CardUtils.savePhotoAsset(idProfile, activity.photoAsset, activity.getApplicationContext().getFilesDir());
                }
                if(activity.backAsset != null) {
                    CardUtils.saveBackAsset(idProfile, activity.backAsset, activity.getApplicationContext().getFilesDir());
                }
                // The frontLAsset is written only for cards of type 5.
                if(activity.contact.getCardType() == 5 && activity.frontLAsset != null) {
                    CardUtils.saveFrontLAsset(idProfile, activity.frontLAsset, activity.getApplicationContext().getFilesDir());
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.edit_insert_profile_failed), Toast.LENGTH_SHORT).show();
            }
            // When unchecked, the handler receives a ResultMessage with code 1 and no payload.
            if(!checkBox.isChecked()) {
                Handler handler = activity.handler;
                if (handler != null) {
                    Message msg = handler.obtainMessage();
                    msg.obj = new NewCardInteractionActivity.ResultMessage(1, null);
                    activity.handler.sendMessage(msg);

                }
            }
            // Update the stored card counter and its progress display
            if(!NewCardInteractionActivity.hasUnlimitedCards(activity)) {
                ProgressBar progressBar = activity.findViewById(R.id.progress_bar);
                TextView numberTextView = activity.findViewById(R.id.progress_text);
                // The counter is incremented and then read back, so a stored 49 shows as "50/"
                // followed by maxCardCount.
                CardUtils.incrementTotalCardNumber(activity);
                activity.cardCount = CardUtils.getTotalCardNumber(activity);
                numberTextView.setText(activity.cardCount + "/" + activity.maxCardCount);
                progressBar.setMax(activity.maxCardCount);
                progressBar.setProgress(activity.cardCount);
            }
        }
    }
}
