/*
 * Click handler that calls CardAdapter.openScanner on its adapter with the argument 3.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

public final class ColorDialogClickListener implements View.OnClickListener {

    public final CardAdapter owner;

    public ColorDialogClickListener(CardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        CardAdapter.openScanner(owner, 3);
    }

}
