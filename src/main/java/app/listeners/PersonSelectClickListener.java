package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;

public final class PersonSelectClickListener implements View.OnClickListener {
    public final DetailedCardAdapter owner;
    public final int position;

    public PersonSelectClickListener(DetailedCardAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed at bind time. The handler gets action 1 with the item's value, not
        // its position.
        owner.clickListener.onItemAction(1, owner.items.get(position).value);
    }
}
