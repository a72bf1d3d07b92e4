/*
 * Row click handler for DetailedCardAdapter. It reports action code 1 with the value of the item
 * at the position captured when the listener was made.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class SelectItemClickListener implements android.view.View.OnClickListener {
    public final DetailedCardAdapter owner;
    public final int position;

    public SelectItemClickListener(DetailedCardAdapter detailedCardAdapter, int i) {
        this.owner = detailedCardAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        DetailedCardAdapter detailedCardAdapter = this.owner;
        int i = this.position;
        // The item is looked up at click time, so the stored index must still be valid in items.
        detailedCardAdapter.clickListener.onItemAction(1, detailedCardAdapter.items.get(i).value);
    }
}
