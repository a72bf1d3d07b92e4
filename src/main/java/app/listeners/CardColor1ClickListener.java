/*
 * Opens the color picker for the contact's stored color at index 1. The colors string is split
 * into a list, that entry is parsed as a packed int color, and its red, green and blue channels
 * seed the picker, which is told slot 1.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.List;

public final class CardColor1ClickListener implements View.OnClickListener {
    public final CardAdapter host;

    public CardColor1ClickListener(CardAdapter host) {
        this.host = host;
    }

    public void onClick(View v) {
        List<String> cardColors = DataConverter.convertStringToList(host.contact.getCardColors());
        // An entry of "-65536" parses to 0xFFFF0000, which gives r 255, g 0 and b 0; alpha is not
        // passed on.
        int color = Integer.parseInt(cardColors.get(1));
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        CardAdapter.showColorPicker(host, r, g, b, host.activity.getString(R.string.background_color_2), 1);
    }
}
