package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

/**
 * The back gallery button of the editor's scanner sheet: picks the back image of an image card
 * (request code 121, handled by EditCardsActivity).
 */
public final class BackGalleryClickListener implements View.OnClickListener {
    public final CardAdapter owner;

    public BackGalleryClickListener(CardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        CardAdapter.pickImage(owner, 2);
    }
}
