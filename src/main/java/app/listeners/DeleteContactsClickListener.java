/*
 * Confirms the delete dialog for the activity's pendingContacts and deletes that single contact
 * through the view model. Nothing happens when no contact is pending.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.EditCardsActivity;
import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

public final class DeleteContactsClickListener
    implements DialogInterface.OnClickListener {

    public final EditCardsActivity activity;

    public DeleteContactsClickListener(EditCardsActivity activity) {
        this.activity = activity;
    }

    @Override
  public final void onClick(DialogInterface dialog, int which) {
      if (activity.pendingContacts != null) {
          ArrayList<Contacts> contactsList = new ArrayList<>();
          // The id is read before the call and handed to DeleteProfileCallback, which receives the
          // delete outcome.
          int id = activity.pendingContacts.getId();
          contactsList.add(activity.pendingContacts);

          activity.viewModel.deleteContacts(contactsList, new DeleteProfileCallback(activity,id));
      }
  }

}
