/*
 * Opens a Telegram link for one detail item by putting the telegram_pre string in front of the
 * item's value and passing the result to the adapter's openUrl.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class TelegramClickListener implements View.OnClickListener {
    public final DetailedCardAdapter adapter;
    public final int position;

    public TelegramClickListener(DetailedCardAdapter detailedCardAdapter, int p) {
        adapter = detailedCardAdapter;
        position = p;
    }

    @Override
    public final void onClick(View v) {
        // The item is looked up at click time, so position must still be valid in adapter.items
        // when the user taps.
        String uri = adapter.context.getString(R.string.telegram_pre) + adapter.items.get(position).value;
        adapter.openUrl(uri);
    }
}
