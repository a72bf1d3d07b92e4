package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class FacebookShareClickListener implements View.OnClickListener {

    public final DetailedCardAdapter adapter;
    public final int position;

    public FacebookShareClickListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The link is the facebook_pre string followed by the item's value. position is fixed when
        // the listener is created.
        adapter.openUrl(adapter.context.getString(R.string.facebook_pre) + adapter.items.get(position).value);
    }
}
