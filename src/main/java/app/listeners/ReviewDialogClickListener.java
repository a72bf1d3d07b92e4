package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.melrofen.digicard.ContactUsActivity;
import com.melrofen.digicard.ReviewUsActivity;

/**
 * "Contact us" button of the low-rating dialog: opens the contact screen and closes the review
 * screen.
 */
public final class ReviewDialogClickListener implements DialogInterface.OnClickListener {

    public final ReviewUsActivity activity;

    public ReviewDialogClickListener(ReviewUsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, ContactUsActivity.class));
        activity.finish();
    }
}
