/*
 * Opens a profile link for a detail row by joining a prefix string resource with the row's stored
 * value.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

public final class TwitterClickListener implements View.OnClickListener {

    public final int position;

    public final DetailedCardAdapter adapter;


    public TwitterClickListener(DetailedCardAdapter cardAdapter, int i2) {

        this.adapter = cardAdapter;

        this.position = i2;

    }


    @Override

    public void onClick(View view) {

        DetailedCardAdapter cardAdapter = this.adapter;

        int position = this.position;


        // Position is fixed at construction, so the tap reads whatever item sits there at that
        // time; e.g. a prefix ending in "/" and the value "name" open the prefix followed by
        // "name".
        cardAdapter.openUrl(cardAdapter.context.getString(R.string.twitter_pre) + cardAdapter.items.get(position).value);

    }

}
