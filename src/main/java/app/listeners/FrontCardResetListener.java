/*
 * Undoes the front-side image of a card being edited. The delete, rotate and crop icons get the
 * passive tint, the placeholder text reappears, the image view is emptied and the card's elevation
 * returns to 4. The listener then removes front.png from editFolder under the app's files
 * directory. The upload_card toast shows when either the folder or the file is absent. All views
 * are looked up in the adapter's activity at click time, so they must be present in its current
 * layout.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;

import androidx.core.content.ContextCompat;

import java.io.File;

public final class FrontCardResetListener implements View.OnClickListener {
    public final CardAdapter fragment;

    public FrontCardResetListener(CardAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final ImageView deleteButton = fragment.activity.findViewById(R.id.delete_button_front);
        final ImageView rotateButton = fragment.activity.findViewById(R.id.rotate_button_front);
        final TextView frontText = fragment.activity.findViewById(R.id.front_text_view);
        final ImageView frontImage = fragment.activity.findViewById(R.id.card_image_view_front);
        final CardView frontCard = fragment.activity.findViewById(R.id.card_view_front);
        final ImageView cropImage = fragment.activity.findViewById(R.id.crop_button_front);

        deleteButton.setImageTintList(ContextCompat.getColorStateList(fragment.activity, R.color.icon_color_passive));
        rotateButton.setImageTintList(ContextCompat.getColorStateList(fragment.activity, R.color.icon_color_passive));
        cropImage.setImageTintList(ContextCompat.getColorStateList(fragment.activity, R.color.icon_color_passive));

        frontText.setVisibility(View.VISIBLE);
        // The view is emptied before the file check, so the screen resets even when no image was
        // saved.
        frontImage.setImageBitmap(null);
        frontCard.setCardElevation(4f);

        final File editFolder = new File(fragment.activity.getApplicationContext().getFilesDir(), "editFolder");
        if (editFolder.exists()) {
            final File frontFile = new File(editFolder, "front.png");
            // A missing file is reported with the same toast as a missing folder. The visual reset
            // above has already run in both cases.
            if (frontFile.exists()) {
                frontFile.delete();
            } else {
                Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.upload_card), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(fragment.activity, fragment.activity.getResources().getString(R.string.upload_card), Toast.LENGTH_SHORT).show();
        }
    }

}
