/*
 * Reports the outcome of saving a contact note with a toast. Only Result.Success is handled, and
 * its value is cast to DbResult. A positive count shows a saved or a cleared message, depending on
 * whether the contact's notes are now empty, while a count of zero shows a failure message. Other
 * result types show nothing.
 */
package app.listeners;

import android.widget.Toast;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;
import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

public final class NoteSavedListener implements ExportCallback {

    public final DetailedCardActivity activity;

    public NoteSavedListener(DetailedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(Result result) {
        if (result instanceof Result.Success) {
            Result.Success success = (Result.Success) result;
            // The success value must be a DbResult, or this cast throws ClassCastException.
            if (((DbResult) success.value).count > 0) {
                if (!activity.contact.getNotes().isEmpty())
                    Toast.makeText(activity, activity.getString(R.string.save_note_successful), Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(activity, activity.getString(R.string.clear_note_successful), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.save_note_failed), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
