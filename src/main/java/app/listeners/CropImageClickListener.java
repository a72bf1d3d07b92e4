/*
 * Click handler that starts the fullscreen crop activity for the second image URI. It passes the
 * editor's circular, locked and glassify flags plus a rotation value, and launches through the
 * activity's cropLauncher.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.melrofen.digicard.CropFullscreenActivity;
import com.melrofen.digicard.NewCardEditFullActivity;

import java.util.ArrayList;

public final class CropImageClickListener implements View.OnClickListener {

    public final NewCardEditFullActivity activity;
    /**
     * Must hold at least two entries when non-null, because the click reads index 1.
     */
    public final ArrayList<Uri> imageUris;

    public CropImageClickListener(NewCardEditFullActivity activity, ArrayList<Uri> imageUris) {
        this.activity = activity;
        this.imageUris = imageUris;
    }

    @Override
    public final void onClick(View view) {
        // Index 1, not 0, is the URI sent for cropping; a null list or a null entry skips the
        // launch.
        Uri inputUri = (imageUris != null) ? imageUris.get(1) : null;
        if (inputUri != null) {
            Intent intent = new Intent(activity, CropFullscreenActivity.class);
            intent.setData(inputUri);
            intent.putExtra("circular", activity.circular);
            intent.putExtra("locked", activity.locked);
            intent.putExtra("glassify", activity.glassify);
            // The compound assignment also writes the wrapped value back into activity.retryCount.
            // Example: a count of 6 becomes 2 in the activity and is sent as rotateValue 2, so the
            // value stays in 0 to 3 for non-negative counts.
            intent.putExtra("rotateValue", activity.retryCount %= 4);
            activity.cropLauncher.launch(intent);
        }
    }
}
