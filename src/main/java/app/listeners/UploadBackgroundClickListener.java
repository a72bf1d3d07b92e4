/*
 * Loads the saved back image of the card being edited into the owning CardAdapter. It looks for
 * back.png in the editFolder directory under the app's files directory. When the file is found,
 * Glide decodes it as a bitmap into a BackImageEditTarget for the adapter. A missing folder or
 * file shows the upload_card toast instead.
 */
package app.listeners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import java.io.File;


public final class UploadBackgroundClickListener implements View.OnClickListener {

    public final CardAdapter owner;

    public UploadBackgroundClickListener(CardAdapter cardAdapter) {
        owner = cardAdapter;
    }

    @Override
    public final void onClick(View view) {

        File path = new File(owner.activity.getApplicationContext().getFilesDir(), "editFolder");

        // The missing-folder and missing-file cases show the same upload_card toast.
        if (!path.exists()) {
            Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.upload_card),
                    Toast.LENGTH_SHORT).show();
        } else {
            File fMain = new File(path, "back.png");
            // The file's last-modified time is used as the Glide cache signature, so a replaced
            // back.png is loaded fresh rather than served from the disk cache.
            if (fMain.exists()) {
                // The image is loaded with Glide into a BackImageEditTarget bound to this adapter.
                Glide.with(owner.activity).asBitmap().load(fMain)
                        .diskCacheStrategy(DiskCacheStrategy.ALL).signature(new ObjectKey(fMain.lastModified()))
                        .dontAnimate().into(new BackImageEditTarget(owner));
            } else {
                Toast.makeText(owner.activity, owner.activity.getResources().getString(R.string.upload_card),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
