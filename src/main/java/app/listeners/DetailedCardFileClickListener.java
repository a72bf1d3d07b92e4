/*
 * Zooms into a fixed file's image by passing the clicked view and that file to
 * DetailedCardActivity.zoomIntoImage.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardActivity;

import java.io.File;

public final class DetailedCardFileClickListener implements View.OnClickListener {
   public final DetailedCardActivity activity;
   public final File file;
public DetailedCardFileClickListener( DetailedCardActivity activity,  File file){
    this.activity = activity;
    this.file = file;
}

    @Override
    public final void onClick(View v) {
        activity.zoomIntoImage(v, file);
    }
}
