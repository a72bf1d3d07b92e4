/*
 * Dialog button handler that dismisses the dialog, shows a "review submitted" toast and finishes
 * the review activity it was built with.
 */
package app.listeners;

import android.content.DialogInterface;
import android.widget.Toast;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ReviewUsActivity;

public final class ReviewSubmitListener implements DialogInterface.OnClickListener {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
          dialog.dismiss();
        }

        Toast.makeText(activity, activity.getString(R.string.review_submitted), Toast.LENGTH_SHORT)
                .show();

        // Finishing comes last, so the toast is made while the activity is still alive.
        activity.finish();
      }

      public ReviewSubmitListener(ReviewUsActivity activity) {
        this.activity = activity;
      }

      public final ReviewUsActivity activity;
    }
