/*
 * Closes the review dialog, shows a short toast saying the review was submitted, and finishes the
 * review activity.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ReviewUsActivity;

public final class ReviewDismissListener implements DialogInterface.OnClickListener {

    public final ReviewUsActivity activity;

    public ReviewDismissListener(ReviewUsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The null check lets the listener run without a dialog; the toast and finish happen
        // either way.
        if(dialog!=null){
            dialog.dismiss();
        }
        Toast.makeText(activity, activity.getString(R.string.review_submitted), Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
