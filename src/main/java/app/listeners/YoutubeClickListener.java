/*
 * Opens a link for one adapter item by prefixing the string resource youtube_pre to that item's
 * value and passing the result to adapter.openUrl.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class YoutubeClickListener implements View.OnClickListener {
    public final DetailedCardAdapter adapter;
    public final int position;

    public YoutubeClickListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // position is fixed at construction; items.get throws IndexOutOfBoundsException if the
        // list no longer reaches that index.
        adapter.openUrl(adapter.context.getString(R.string.youtube_pre) + adapter.items.get(position).value);
    }
}
