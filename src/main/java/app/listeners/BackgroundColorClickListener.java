/*
 * Click handler that opens the card's background colour picker, seeded with the red, green and
 * blue of the card's first stored colour.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

public final class BackgroundColorClickListener implements View.OnClickListener {

    public final CardAdapter fragment;

    public BackgroundColorClickListener(CardAdapter fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // The first entry of the converted colour list is parsed as a decimal packed ARGB int.
        // Example: "-16777216" is 0xFF000000, which gives red, green and blue of 0, 0, 0. An entry
        // that is not an integer makes parseInt throw NumberFormatException.
        int color = Integer.parseInt((String) DataConverter.convertStringToList(fragment.contact.getCardColors()).get(0));
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // The trailing 0 is passed through unchanged as the picker's mode argument, alongside the
        // localized background colour title.
        CardAdapter.showColorPicker(fragment, red, green, blue,
                fragment.activity.getString(R.string.background_color), 0);
    }
}
