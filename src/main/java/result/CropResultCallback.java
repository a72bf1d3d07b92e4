package result;

import android.app.Activity;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melrofen.digicard.NewCardEditFullActivity;

import app.listeners.CardEditImageTarget;

/**
 * Receives CropFullscreenActivity's answer (NewCardEditFullActivity.cropLauncher): a successful
 * crop hands back the cropped image, scancard/processed.png, as the result's data; it becomes the
 * image shown and edited further. A cancelled crop leaves the image as it was.
 */
public final class CropResultCallback implements ActivityResultCallback<ActivityResult> {
    public final NewCardEditFullActivity activity;

    public CropResultCallback(NewCardEditFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK || result.getData() == null) {
            return;
        }
        Uri cropped = result.getData().getData();
        if (cropped == null) {
            return;
        }
        // Every crop is written to the same file, so nothing of it may come from a cache.
        Glide.with(activity).asBitmap().load(cropped).override(640, 640)
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
                .into(new CardEditImageTarget(activity));
    }
}
