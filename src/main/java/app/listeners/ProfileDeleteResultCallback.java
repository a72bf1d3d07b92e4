/*
 * Removes the profile's cached PNG images after a delete once the database reports at least one
 * affected row. It shows a success toast first, then deletes the front_, photo_ and frontl_ files
 * named by the profile id from the assetFolder in the app's files directory, skipping any that do
 * not exist.
 */
package app.listeners;

import android.content.Context;
import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

import java.io.File;

public final class ProfileDeleteResultCallback implements ExportCallback {
    public final DetailedCardActivity activity;
    public final int profileId;

    public ProfileDeleteResultCallback(DetailedCardActivity activity, int profileId) {
        this.activity = activity;
        this.profileId = profileId;
    }

    @Override
    public final void onResult(Result result){
        Context context = this.activity;
        int profileId = this.profileId;
        if (result instanceof Result.Success) {
            //delete disk images related to the profile
            if (((DbResult) ((Result.Success) result).value).count > 0) {
                Toast.makeText(context, context.getString(R.string.edit_delete_profile_successful), Toast.LENGTH_SHORT).show();
                String bitmapFilename = "front_" + profileId;
                // If the folder is absent there is nothing to delete, and the method ends after
                // the toast.
                File assetFolder = new File(context.getApplicationContext().getFilesDir(), "assetFolder");
                if (assetFolder.exists()) {
                    //delete the front file
                    File bitmapFile = new File(assetFolder, bitmapFilename + ".png");
                    if (bitmapFile.exists()) {
                        // The delete result is ignored, so a file that cannot be removed is left
                        // without notice.
                        bitmapFile.delete();
                    }
                    //delete the photo file
                    String photoFileName = "photo_" + profileId;
                    File photoFile = new File(assetFolder, photoFileName + ".png");
                    if (photoFile.exists()) {
                        photoFile.delete();
                    }
                    //delete the logo file
                    String logoFileName = "frontl_" + profileId;
                    File logoFile = new File(assetFolder, logoFileName + ".png");
                    if (logoFile.exists()) {
                        logoFile.delete();
                    }
                }
            }
        }
    }
}
