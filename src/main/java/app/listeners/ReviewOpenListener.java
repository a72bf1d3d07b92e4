/*
 * Copies the user's review text to the clipboard, opens the app's store listing in a viewer, and
 * then closes the review activity.
 */
package app.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.melrofen.digicard.ReviewUsActivity;

public final class ReviewOpenListener implements DialogInterface.OnClickListener {

    public final ReviewUsActivity activity;

    public ReviewOpenListener(ReviewUsActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // reviewText must be non-null. Text containing no_review is not copied, so the clipboard
        // keeps its previous content.
        if(!activity.reviewText.contains("no_review")) {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Review", activity.reviewText);
            if (clipboard != null)
                clipboard.setPrimaryClip(clip);
        }
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.melrofen.digicard"));
        // If no installed app can handle the view intent, nothing opens, but the activity still
        // finishes on the next line.
        if (browserIntent.resolveActivity(activity.getPackageManager()) != null)
            activity.startActivity(browserIntent);
        activity.finish();
    }
}
