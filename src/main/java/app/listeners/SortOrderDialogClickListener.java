/*
 * Saves the chosen contact sort order and reloads the list in that order. For choices 0 to 5 it
 * stores the choice as a string under the sort-order preference key. It asks the view model for
 * contacts sorted by that number, with null and 0 as the other arguments. It then passes the
 * result to observeContacts and dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.R;

public final class SortOrderDialogClickListener implements DialogInterface.OnClickListener {

    public final CardListFragment fragment;
    public final SharedPreferences.Editor editor;

    public SortOrderDialogClickListener(CardListFragment fragment, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.editor = editor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The cases differ only in their number. For example, which 3 stores "3" and requests
        // getContactsSortBy(3, null, 0). Values outside 0 to 5 store nothing, reload nothing and
        // leave the dialog open.
        switch(which){
            case 0:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "0");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(0, null, 0));
                dialog.dismiss();
                break;
            case 1:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "1");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(1, null, 0));
                dialog.dismiss();
                break;
            case 2:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "2");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(2, null, 0));
                dialog.dismiss();
                break;
            case 3:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "3");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(3, null, 0));
                dialog.dismiss();
                break;
            case 4:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "4");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(4, null, 0));
                dialog.dismiss();
                break;
            case 5:
                editor.putString(fragment.getString(R.string.pref_key_sort_order), "5");
                fragment.observeContacts(fragment.viewModel.getContactsSortBy(5, null, 0));
                dialog.dismiss();
                break;
        }
        // apply is called on every click, so it commits any edits pending on the shared editor,
        // including edits made before this dialog.
        editor.apply();
    }
}
