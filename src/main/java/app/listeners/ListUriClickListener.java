/*
 * Starts an export of the cards selected in the list fragment. With no selection it shows the
 * empty_uri toast instead.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.R;

public final class ListUriClickListener implements View.OnClickListener {
    public final CardListFragment fragment;

    public ListUriClickListener(CardListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The check is made on the adapter's live selection at click time.
        if (!fragment.adapter.selectedCards.isEmpty()) {
            fragment.exportSelected();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.empty_uri), Toast.LENGTH_SHORT).show();
        }
    }
}
