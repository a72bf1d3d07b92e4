/*
 * Opens the icon color picker for the contact's stored color at index 3. Its red, green and blue
 * channels seed the picker, and slot 3 tells the picker which entry it edits.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.List;

public final class CardColor3ClickListener implements View.OnClickListener {
    public final CardAdapter host;

    public CardColor3ClickListener(CardAdapter host) {
        this.host = host;
    }

    public void onClick(View v) {
        List<String> cardColors = DataConverter.convertStringToList(host.contact.getCardColors());
        // The list must hold at least four entries, and each must be a decimal int such as
        // "-16777216" (r, g and b all 0).
        int color = Integer.parseInt(cardColors.get(3));
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        CardAdapter.showColorPicker(host, r, g, b, host.activity.getString(R.string.icon_color), 3);
    }
}
