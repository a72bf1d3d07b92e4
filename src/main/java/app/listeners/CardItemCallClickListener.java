/*
 * Looks up the adapter item at the position fixed at construction and passes its value to the
 * adapter's openWhatsApp method. The position must still be valid in adapter.items when the click
 * happens.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class CardItemCallClickListener implements View.OnClickListener {

    public final DetailedCardAdapter adapter;
    public final int position;

    public CardItemCallClickListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        adapter.openWhatsApp(adapter.items.get(position).value);
    }
}
