package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

/**
 * Opens the LinkedIn profile of the social row at a fixed position: the linked_in_pre string
 * followed by the stored handle.
 */
public final class LinkedInClickListener implements View.OnClickListener {

    public final DetailedCardAdapter adapter;
    public final int position;

    public LinkedInClickListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.openUrl(adapter.context.getString(R.string.linked_in_pre) + adapter.items.get(position).value);
    }
}
