/*
 * Calls the adapter's sendSms with the value of the item at the stored position. The index is
 * fixed at construction, but items is read at click time.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class ItemPrimaryActionListener implements View.OnClickListener {
    public final DetailedCardAdapter adapter;
    public final int position;

    public ItemPrimaryActionListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.sendSms(adapter.items.get(position).value);
    }
}
