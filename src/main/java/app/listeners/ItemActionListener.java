/*
 * On click, opens the URL stored as the value of the detailed card adapter's item at a position
 * fixed at construction.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class ItemActionListener implements View.OnClickListener {
    public final DetailedCardAdapter owner;
    public final int position;

    @Override
    public final void onClick(View v) {
        owner.openUrl(owner.items.get(position).value);
    }

    public ItemActionListener(DetailedCardAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
