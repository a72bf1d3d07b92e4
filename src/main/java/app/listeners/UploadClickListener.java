/*
 * Upload button handler for CardAdapter. If editFolder/front.png exists under the app's files
 * directory, Glide loads it as a bitmap into FrontImageEditTarget. Otherwise it shows the
 * upload_card toast.
 */
package app.listeners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import java.io.File;
import java.util.Objects;

public final class UploadClickListener implements View.OnClickListener {
    public final CardAdapter owner;

    @Override
    public final void onClick(View v) {
        CardAdapter cardAdapter = owner;
        Objects.requireNonNull(cardAdapter);
        File cardFolder = new File(cardAdapter.activity.getApplicationContext().getFilesDir(), "editFolder");
        File frontFile = new File(cardFolder, "front.png");

        // Both the folder and the file must exist; a missing folder skips the file check.
        boolean exists = cardFolder.exists();
        if (exists) {
            exists = frontFile.exists();
        }

        if (exists) {
            // Load the saved front image as a bitmap
            RequestBuilder requestBuilder = Glide.with(cardAdapter.activity).asBitmap();
            requestBuilder = requestBuilder.load(frontFile);
            ((RequestBuilder) ((RequestBuilder) requestBuilder
                    .diskCacheStrategy(DiskCacheStrategy.ALL))
                    .dontAnimate()).into(new FrontImageEditTarget(cardAdapter));
        } else {
            // 0 is Toast.LENGTH_SHORT.
            Toast.makeText(cardAdapter.activity, cardAdapter.activity.getResources().getString(R.string.upload_card), 0).show();
        }
    }

    public UploadClickListener(CardAdapter owner) {
        this.owner = owner;
    }
}
