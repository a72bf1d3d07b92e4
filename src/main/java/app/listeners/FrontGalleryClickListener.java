package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

/**
 * The front gallery button of the editor's scanner sheet: picks the front image of an image card
 * (request code 120, handled by EditCardsActivity).
 */
public final class FrontGalleryClickListener implements View.OnClickListener {
    public final CardAdapter owner;

    public FrontGalleryClickListener(CardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CardAdapter.pickImage(owner, 1);
    }
}
