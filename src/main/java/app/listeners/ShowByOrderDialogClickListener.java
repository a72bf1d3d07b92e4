/*
 * Saves the chosen display mode and applies it to the card list adapter. Choices 0 and 1 store "0"
 * or "1" under the show-by preference key, switch the adapter's view mode to the same number and
 * dismiss the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.R;

public final class ShowByOrderDialogClickListener implements DialogInterface.OnClickListener {

    public final CardListFragment fragment;
    public final SharedPreferences.Editor editor;

    public ShowByOrderDialogClickListener(CardListFragment fragment, SharedPreferences.Editor editor) {
        this.fragment = fragment;
        this.editor = editor;
    }

    /** Saves the chosen show-by option and applies it to the adapter
     * @param dialog dialog
     * @param which chosen option
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Any other which value, such as a button constant like DialogInterface.BUTTON_NEGATIVE,
        // saves nothing and leaves the dialog open.
        switch(which){
            case 0:
                editor.putString(fragment.getString(R.string.pref_key_show_by), "0");
                fragment.adapter.setViewMode(0);
                dialog.dismiss();
                break;
            case 1:
                editor.putString(fragment.getString(R.string.pref_key_show_by), "1");
                fragment.adapter.setViewMode(1);
                dialog.dismiss();
                break;
        }
        // apply runs on every click and commits any edits still pending on the shared editor, even
        // when this click added none.
        editor.apply();
    }
}
