/*
 * Only hides the card adapter's bottom sheet on click; the clicked view is not used.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

public final class SettingsClickListener implements View.OnClickListener {

    public final CardAdapter owner;

    public SettingsClickListener(CardAdapter owner) {
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {
        owner.hideBottomSheet();
    }
}
