package app.listeners;

import android.app.Activity;
import android.view.View;

import com.melrofen.digicard.NewCardEditFullActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The done button of NewCardEditFullActivity (kind 1): keeps the edited image where its caller
 * reads it and closes the screen with RESULT_OK. State 1 and 2 (ScannerActivity) write the
 * scanner's processed_front.png / processed_back.png; any other state (the card editor) writes
 * scancard/processed.png. Without an image the screen closes as cancelled.
 */
public final class EditImageDoneClickListener implements View.OnClickListener {
    public final NewCardEditFullActivity activity;
    public final int kind;

    public EditImageDoneClickListener(NewCardEditFullActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind != 1) {
            return;
        }
        if (activity.bitmap == null) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        File filesDir = activity.getApplicationContext().getFilesDir();
        if (activity.state == 1) {
            CardUtils.saveProcessedFront(activity.bitmap, filesDir);
        } else if (activity.state == 2) {
            CardUtils.saveProcessedBack(activity.bitmap, filesDir);
        } else {
            File folder = new File(filesDir, "scancard");
            folder.mkdirs();
            try (FileOutputStream stream = new FileOutputStream(new File(folder, "processed.png"))) {
                activity.bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, stream);
            } catch (IOException e) {
                e.printStackTrace();
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            }
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
