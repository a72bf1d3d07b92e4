package app.listeners;

import android.view.View;
import android.widget.LinearLayout;

import com.melrofen.digicard.CardListFragment;

/**
 * Listener to hide the search view layout and clear the search queries in the CardListFragment.
 */
public final class ClearSearchClickListener implements View.OnClickListener {
    public final LinearLayout layout;
    public final CardListFragment fragment;

    public ClearSearchClickListener(CardListFragment fragment, LinearLayout layout) {
        this.fragment = fragment;
        this.layout = layout;
    }

    /**
     * Clears the search with an empty query. The menu is invalidated last, so it is rebuilt with
     * searchActive already false.
     */
    @Override
    public final void onClick(View v) {
        //Clear Query.
        fragment.searchActive = false;
        layout.setVisibility(View.GONE);
        fragment.searchContacts("");
        fragment.clearSelection();
        // Needs the fragment to be attached, because getActivity() returns null otherwise.
        fragment.getActivity().invalidateOptionsMenu();

    }
}
