/*
 * Opens the card adapter's color picker, starting from the card's first stored background color.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import com.melrofen.digicard.CardAdapter;
import com.melrofen.digicard.R;
import com.melrofen.digicard.data.DataConverter;

import java.util.List;

public final class CardBackgroundColorClickListener
    implements View.OnClickListener {
    public final CardAdapter fragment;

   public CardBackgroundColorClickListener(final CardAdapter fragment) {
    this.fragment = fragment;

}


  @Override // android.view.View$OnClickListener
  public final void onClick(final View view) {
    List<String> colorList = DataConverter.convertStringToList(fragment.contact.getCardColors());
      // The first color is parsed as a decimal packed ARGB int and split into channels. For
      // "-13408615" (0xFF336699) the picker starts at red 51, green 102 and blue 153. A
      // non-numeric entry throws NumberFormatException.
      int defaultColor = Integer.parseInt(colorList.get(0));
      CardAdapter adapter = fragment;
      CardAdapter.showColorPicker(
              adapter,
              Color.red(defaultColor),
              Color.green(defaultColor),
              Color.blue(defaultColor),
              adapter.activity.getString(R.string.background_color_1),
              0
      );
  }
}
