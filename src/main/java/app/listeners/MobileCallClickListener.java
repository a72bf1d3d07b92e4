/*
 * Forwards a click to the adapter's clickListener as action 0, passing the value of the item found
 * at the stored position when the click happens.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class MobileCallClickListener implements View.OnClickListener {

    public final DetailedCardAdapter adapter;

    public final int position;

    public MobileCallClickListener(DetailedCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.clickListener.onItemAction(0,this.adapter.items.get(this.position).value);
    }
}
