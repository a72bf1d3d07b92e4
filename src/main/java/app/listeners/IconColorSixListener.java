/*
 * Opens the card adapter's color picker for the icon color at index 6 of the contact's card-color
 * list. The picker is pre-filled with that color's red, green and blue channels.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.List;

public final class IconColorSixListener implements View.OnClickListener {
    public final CardAdapter owner;

    @Override
    public final void onClick(View view) {
        List list = DataConverter.convertStringToList(this.owner.contact.getCardColors());
        // The list needs at least seven entries, and an entry that is not a decimal int makes
        // parseInt throw NumberFormatException.
        int color = Integer.parseInt((String) list.get(6));
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        CardAdapter cardAdapter = this.owner;
        CardAdapter.showColorPicker(cardAdapter, red, green, blue, cardAdapter.activity.getString(R.string.icon_color), 6);
    }

    public IconColorSixListener(CardAdapter cardAdapter) {
        this.owner = cardAdapter;
    }
}
