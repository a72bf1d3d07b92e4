/*
 * Handles the share button of CardListFragment. When the fragment's adapter has selected cards, it
 * hides the given layout and empty-state text and calls shareSelected. Otherwise it shows the
 * empty_uri toast.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.R;

public final class CardListClickListener implements View.OnClickListener {
    public final CardListFragment fragment;
    public final LinearLayout layout;
    public final TextView emptyView;

    public CardListClickListener(CardListFragment cardListFragment, LinearLayout ll, TextView ev) {
        fragment = cardListFragment;
        layout = ll;
        emptyView = ev;
    }

    @Override
    public final void onClick(View view) {
        // With no card selected only a toast is shown and both views keep their visibility.
        if (!fragment.adapter.selectedCards.isEmpty()) {
            layout.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            fragment.shareSelected();
        } else {
            Toast.makeText(fragment.getActivity(),
                    fragment.getString(R.string.empty_uri), Toast.LENGTH_SHORT).show();
        }
    }
}
