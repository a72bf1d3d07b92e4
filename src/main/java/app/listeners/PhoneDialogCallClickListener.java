/*
 * Forwards a click to the adapter's item listener as action 0, together with the value of the item
 * at the stored position.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class PhoneDialogCallClickListener implements View.OnClickListener {
    public final DetailedCardAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        DetailedCardAdapter detailedCardAdapter = this.owner;
        detailedCardAdapter.clickListener.onItemAction(0, detailedCardAdapter.items.get(this.position).value);
    }

    /**
     * The position is fixed here, so if items change later the click reads whatever now sits at
     * that index, or throws if the index is out of range.
     */
    public PhoneDialogCallClickListener(DetailedCardAdapter detailedCardAdapter, int i) {
        this.owner = detailedCardAdapter;
        this.position = i;
    }
}
