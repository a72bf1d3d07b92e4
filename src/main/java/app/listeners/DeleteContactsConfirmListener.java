/*
 * Dialog confirm handler that deletes the cards currently selected in the list fragment's adapter.
 * It copies the selection and collects the contact ids. It clears the selection and asks the view
 * model to delete the copied contacts. A CardDeleteResultObserver built with the ids receives the
 * result. The menu and selection controls are then reset.
 */
package app.listeners;

import android.content.DialogInterface;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.data.Contacts;

import java.util.ArrayList;

public final class DeleteContactsConfirmListener implements DialogInterface.OnClickListener {

    public final CardListFragment fragment;

    public DeleteContactsConfirmListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An empty selection leaves everything unchanged, including the menu and the selection
        // controls.
        if (!fragment.adapter.selectedCards.isEmpty()) {
            // The copy is taken before clearSelection, so the list passed to deleteContacts is not
            // affected by whatever clearing does to selectedCards.
            ArrayList<Contacts> deletedContacts = new ArrayList<>(fragment.adapter.selectedCards);
            ArrayList contactIds = new ArrayList<>();
            for (Contacts contacts : deletedContacts) {
                contactIds.add(contacts.getId());
            }
            fragment.adapter.clearSelection();
            // Recomputed from the adapter after clearing rather than set to false directly.
            fragment.hasSelection = !fragment.adapter.selectedCards.isEmpty();
            fragment.viewModel.deleteContacts(deletedContacts,
                    new CardDeleteResultObserver(fragment, contactIds));
            // The menu is only invalidated while the fragment is attached to an activity that is
            // not finishing.
            if (fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
                fragment.getActivity().invalidateOptionsMenu();
            }
            fragment.hideSelectAll();
            fragment.hideSelectionControls();
        }
    }
}
