/*
 * Click handler that opens the adapter's color picker for the card's icon color, seeded with that
 * color's current red, green and blue parts.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.List;

public final class IconColorClickListener implements View.OnClickListener {

    public final CardAdapter owner;

    public IconColorClickListener(CardAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        List<String> colors = DataConverter.convertStringToList(owner.contact.getCardColors());
        // Entry 4 is parsed as a packed color int; for example 0x102030 splits into red 16, green
        // 32, blue 48. Fewer than five entries throws.
        int colorInt = Integer.parseInt(colors.get(4));
        int red = Color.red(colorInt);
        int green = Color.green(colorInt);
        int blue = Color.blue(colorInt);
        int name = R.string.icon_color;
        CardAdapter.showColorPicker(owner, red, green, blue, owner.activity.getString(name), 4);
    }

}
