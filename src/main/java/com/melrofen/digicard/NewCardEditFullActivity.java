/*
 * Shows one card image full screen for editing and wires the crop, rotate, cancel and done
 * controls to listeners that receive this activity. onCreate reads the editing options from the
 * launching Intent and decodes the first Uri of "bitmapUri" with Glide. It then shows that image a
 * second time through Glide in the edit image view, circle-cropped when circular is set, and keeps
 * the decoded Bitmap in bitmap. When the list or its first entry is null, the screen finishes with
 * a failure toast instead. Back and the toolbar home button both go through the same
 * discard-confirmation dialog and differ only in the positive-button listener.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.listeners.EditImageDoneClickListener;
import app.listeners.CropImageClickListener;
import app.listeners.DelegatingClickListener;
import app.listeners.DismissDialogClickListener;
import app.listeners.FinishActivityListener;
import app.listeners.BackPressDiscardListener;
import app.listeners.RotateImageClickListener;
import app.listeners.RotateCounterClockwiseClickListener;
import androidx.activity.result.contract.ActivityResultContracts;
import result.CropResultCallback;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

public class NewCardEditFullActivity extends AppCompatActivity {

    public boolean circular;
    public boolean locked;
    public int state;
    /**
     * Holds the decoded source image; it is null until Glide delivers it in onResourceReady, and
     * it is set back to null when Glide clears the load.
     */
    public Bitmap bitmap;
    public boolean glassify;
    public int retryCount = 0;
    /**
     * Registered in onCreate, with a CropResultCallback bound to this activity handling the
     * results.
     */
    public ActivityResultLauncher<Intent> cropLauncher;
    /**
     * Builds a two-button dialog: the positive "discard" button runs the given listener, and the
     * negative button uses the shared DismissDialogClickListener so the user can keep editing.
     */
    public final void showUnsavedChangesDialog(DialogInterface.OnClickListener listener) {
        // Ask the user whether they want to discard the changes.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.unsaved_changes_dialog_msg);
        builder.setPositiveButton(R.string.discard, listener);
        builder.setNegativeButton(R.string.keep_editing, DismissDialogClickListener.INSTANCE);
        builder.create().show();
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed is not called, so pressing back only opens the dialog; leaving the
        // screen is left to BackPressDiscardListener.
        showUnsavedChangesDialog(new BackPressDiscardListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_card_edit_full);
        // The fullscreen flag is added to this window here and cleared again in onDestroy.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final Intent incomingIntent = getIntent();
        // Missing extras fall back to false or 0, so an Intent carrying only "bitmapUri" still
        // opens the editor and shows the image without a circle crop.
        circular = incomingIntent.getBooleanExtra("circular", false);
        locked = incomingIntent.getBooleanExtra("locked", false);
        state = incomingIntent.getIntExtra("state", 0);
        glassify = incomingIntent.getBooleanExtra("glassify", false);
        ArrayList<Uri> uriList = incomingIntent.getParcelableArrayListExtra("bitmapUri");
        // Only the first Uri is displayed; the whole list, including any further entries, is still
        // passed to the crop listener below.
        if (uriList != null && uriList.get(0) != null) {
            Uri iv = uriList.get(0);
            if (iv != null) {
                // The target receives the decoded Bitmap, but the view is filled by a second Glide
                // request, so the circle crop applies only to what is displayed while bitmap keeps
                // the uncropped image.
                CustomTarget<Bitmap> t = new CustomTarget<Bitmap>() {
                    @Override
                    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Bitmap bitmap0 = resource;
                        ImageView newCardImage = findViewById(R.id.edit_card_image);

                        if (circular) {
                            // Loading from the in-memory Bitmap means this display request does
                            // not decode the Uri again.
                            Glide.with(NewCardEditFullActivity.this)
                                    .load((Bitmap) resource)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(newCardImage);
                        } else {
                            Glide.with(NewCardEditFullActivity.this)
                                    .load((Bitmap) resource)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .dontAnimate()
                                    .into(newCardImage);
                        }
                        // Assigned after the display request is issued; any code reading bitmap
                        // before this callback runs sees null.
                        bitmap = bitmap0;
                    }

                    @Override
                    public final void onLoadCleared(Drawable placeholder) {
                        // Glide calls this when the target is cleared, and the field drops its
                        // reference so the Bitmap Glide is reclaiming is not used afterwards.
                        bitmap = null;
                    }
                };

                RequestBuilder<Bitmap> requestBuilder = Glide.with(this).asBitmap();
                requestBuilder = requestBuilder.load(iv);
                // The decode is bounded to 640x640 before it reaches the display request above.
                // The editor hands over the same processed.png every time, so it is not cached.
                requestBuilder.override(640, 640)
                        .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                        .dontAnimate().into(t);
            }
        } else {
            // finish only schedules the close, so the toast still shows and the listeners below
            // are still attached.
            finish();
            Toast.makeText(this, getString(R.string.failed_card), Toast.LENGTH_SHORT).show();
        }

        ImageView cropAction = findViewById(R.id.crop_button_new_card);
        cropAction.setOnClickListener(new CropImageClickListener(this, uriList));

        ImageView ivCrop = findViewById(R.id.edit_card_image);
        ImageView rotate = findViewById(R.id.rotate);
        rotate.setOnClickListener(new RotateImageClickListener(this, ivCrop));
        ImageView rotateCtrClockWise = findViewById(R.id.rotate_counter);
        rotateCtrClockWise.setOnClickListener(new RotateCounterClockwiseClickListener(this, ivCrop));

        // Set up the click listener for the "Cancel" button.
        FrameLayout cancelButton = findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new DelegatingClickListener(this, 0));

        FrameLayout confirmButton = findViewById(R.id.done_button);
        confirmButton.setOnClickListener(new EditImageDoneClickListener(this, 1));

        // registerForActivityResult has to be called before the activity is started, and onCreate
        // satisfies this even when it has already called finish above.
        cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CropResultCallback(this));
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // If the home button is pressed, ask before discarding the changes.
        if (item.getItemId() == android.R.id.home) {
            // Uses the same dialog as the back press, but the positive button runs
            // FinishActivityListener.
            showUnsavedChangesDialog(new FinishActivityListener(this));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
