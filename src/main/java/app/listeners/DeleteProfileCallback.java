/*
 * Handles the result of deleting a card profile in EditCardsActivity. When the result is a success
 * with at least one deleted row, it shows a toast, lowers the stored template card count by one
 * and removes the card's three PNG files under assetFolder. Any success then finishes the
 * activity. A non-success result does nothing, so the activity stays open.
 */
package app.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import com.melrofen.digicard.EditCardsActivity;
import com.melrofen.digicard.R;

import java.io.File;

public final class DeleteProfileCallback implements ExportCallback<DbResult> {
    public final EditCardsActivity activity;
    /**
     * The deleted card's number, which names its files front_N.png, photo_N.png and frontl_N.png,
     * for example front_3.png for card 3.
     */
    public final int cardNumber;

    public DeleteProfileCallback(EditCardsActivity activity, int cardNumber) {
        this.activity = activity;
        this.cardNumber = cardNumber;
    }

    public void onResult(Result<DbResult> result) {
        if (result instanceof Result.Success) {
            DbResult dbResult = ((Result.Success<DbResult>) result).value;
            // count 0 means nothing was deleted. The count and files are left alone, but the
            // activity still finishes.
            if (dbResult.count > 0) {
                Context appContext = activity;
                Toast.makeText(appContext, appContext.getString(R.string.edit_delete_profile_successful), Toast.LENGTH_SHORT).show();

                SharedPreferences preferences = CardUtils.getPreferences(activity);
                SharedPreferences.Editor editor = preferences.edit();
                int currentCount = preferences.getInt("template_card_number", 0);
                currentCount--;
                // Floors the count at zero: a stored 0 becomes -1 here and is written back as 0.
                if (currentCount < 0) {
                    currentCount = 0;
                }
                editor.putInt("template_card_number", currentCount);
                editor.apply();

                String frontName = "front_" + cardNumber;
                File folder = new File(activity.getApplicationContext().getFilesDir(), "assetFolder");
                // Without assetFolder no file is touched. Each file is also checked for existence
                // first, and the result of delete is not looked at.
                if (folder.exists()) {
                    File frontFile = new File(folder, RateLimitErrorConsumer.concatStrings(frontName, ".png"));
                    if (frontFile.exists()) {
                        frontFile.delete();
                    }

                    String photoName = "photo_" + cardNumber;
                    File photoFile = new File(folder, RateLimitErrorConsumer.concatStrings(photoName, ".png"));
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }

                    String photoLName = "frontl_" + cardNumber;
                    File photoLFile = new File(folder, RateLimitErrorConsumer.concatStrings(photoLName, ".png"));
                    if (photoLFile.exists()) {
                        photoLFile.delete();
                    }
                }
            }
            activity.finish();
        }
    }
}
