/*
 * Handles the dialog's confirm button: it deletes the contact shown in DetailedCardActivity
 * through the activity's view model and then closes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

public final class DeleteContactDialogListener implements DialogInterface.OnClickListener {
    public final DetailedCardActivity activity;

    public DeleteContactDialogListener(DetailedCardActivity detailedCardActivity) {
        activity = detailedCardActivity;
    }

    @Override
    public final void onClick(DialogInterface d, int which) {
        // The contact's id is read before deletion and given to ProfileDeleteResultCallback as the
        // position.
        int position = activity.contact.getId();
        ArrayList<Contacts> contacts = new ArrayList<>();
        contacts.add(activity.contact);
        activity.viewModel.deleteContacts(contacts, new ProfileDeleteResultCallback(activity, position));
        // finish runs right after the delete request is made, without waiting for the result
        // callback.
        activity.finish();
    }
}
