/*
 * Refreshes the card adapter's nested list, then matches the flip button and the shown side of the
 * card to the images saved in the app's editFolder directory, and finally hides the bottom sheet.
 * The flip button is visible only when both back.png and front.png exist. When just one of the two
 * images exists, the card is flipped to show that side.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import java.io.File;

public final class FolderRefreshClickListener implements View.OnClickListener {

    public final CardAdapter owner;

    public FolderRefreshClickListener(CardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        final File cardFolder;
        owner.refreshNestedAdapter();
        ImageView switchButton = (ImageView) owner.activity.findViewById(R.id.turn_button);
        cardFolder = new File(owner.activity.getApplicationContext().getFilesDir(), "editFolder");
        File img, img2;
        // Without the folder no image can exist, so only the button is hidden and no flip is
        // requested.
        if (cardFolder.exists()) {
            img = new File(cardFolder, "back.png");
            img2 = new File(cardFolder, "front.png");
            if (img2.exists() && img.exists())
                switchButton.setVisibility(View.VISIBLE);
            else
                switchButton.setVisibility(View.GONE);
            //checks to turn card automatically
            if (img2.exists() && !img.exists()) {
                // With only a front image, the card turns to its front. flipPending is set before
                // the refresh that performs the flip.
                if (!owner.card.frontSide) {
                    owner.card.flipPending = true;
                    owner.card.notifyDataSetChanged();
                }
            }
            // This is the mirror case: only a back image exists and the card shows its front, so a
            // flip to the back is requested. With neither image present, neither branch runs.
            if (img.exists() && !img2.exists()) {
                if (owner.card.frontSide) {
                    owner.card.flipPending = true;
                    owner.card.notifyDataSetChanged();
                }
            }
        } else {
            switchButton.setVisibility(View.GONE);
        }
        // Runs on every path, after the button and flip updates.
        owner.hideBottomSheet();
    }
}
