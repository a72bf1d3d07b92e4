/*
 * On click, asks CardAdapter to open the scanner for the owning adapter with the argument 4.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

public final class ToggleClickListener implements View.OnClickListener {
    public final CardAdapter owner;

    @Override
    public final void onClick(View view) {
        CardAdapter.openScanner(this.owner, 4);
    }

    public ToggleClickListener(CardAdapter cardAdapter) {
        this.owner = cardAdapter;
    }
}
