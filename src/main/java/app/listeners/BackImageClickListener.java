/*
 * Shows the saved back side of the card being edited. It looks for back.png in an editFolder
 * directory under the app's files dir. If the file is there, Glide decodes it as a bitmap and
 * hands it to RotatedBackImageTarget together with the back image view and card view. If the
 * folder or the file is missing, the upload_card toast is shown.
 */
package app.listeners;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import java.io.File;

public final class BackImageClickListener implements View.OnClickListener {
    public final CardAdapter fragment;

    public BackImageClickListener(CardAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Mirrors FrontImageClickListener, but uses the back file, the back view ids and
        // RotatedBackImageTarget.
        File editFolder = new File(fragment.activity.getApplicationContext().getFilesDir(), "editFolder");
        ImageView image = fragment.activity.findViewById(R.id.card_image_view_back);
        CardView card = fragment.activity.findViewById(R.id.card_view_back);
        // A missing folder and a missing file both lead to the same toast.
        if (editFolder.exists()) {
            File imageFile = new File(editFolder, "back.png");
            if (imageFile.exists()) {
                RequestBuilder track = Glide.with(fragment.activity).asBitmap();
                // DiskCacheStrategy.ALL caches the decode. The signature is keyed on lastModified,
                // so a back.png rewritten at the same path loads fresh instead of reusing the
                // cached bitmap. dontAnimate skips the fade.
                track = track.load(imageFile);
                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) track.diskCacheStrategy(DiskCacheStrategy.ALL)).signature(new ObjectKey(imageFile.lastModified()))).dontAnimate()).into(new RotatedBackImageTarget(fragment, image, card));
            } else {
                Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.upload_card), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.upload_card), Toast.LENGTH_SHORT).show();
        }
    }
}
