/*
 * Starts EditCardsActivity for a new non-profile card, passing no contact id, from the card list
 * fragment. It then dismisses the dialog that held the button.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.EditCardsActivity;

public final class NewCardClickListener implements View.OnClickListener {
    public final CardListFragment fragment;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EditCardsActivity.class);
        intent.putExtra("is_profile", false);
        fragment.startActivity(intent);
        dialog.dismiss();
    }

    public NewCardClickListener(CardListFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }
}
