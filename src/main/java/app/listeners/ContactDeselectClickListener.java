/*
 * Click handler for a list row that reports action 0 to the adapter's click listener, along with
 * the value of the item at the position captured when the listener was made.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class ContactDeselectClickListener implements View.OnClickListener {

    /**
     * Adapter whose clickListener and items list are read at click time.
     */
    public final DetailedCardAdapter owner;
    /**
     * Fixed when the listener is made; if the items list later shrinks below this index, get
     * throws.
     */
    public final int position;

    public ContactDeselectClickListener(DetailedCardAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        owner.clickListener.onItemAction(0, owner.items.get(position).value);
    }
}
