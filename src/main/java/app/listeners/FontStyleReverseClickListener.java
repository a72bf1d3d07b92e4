/*
 * Click handler that toggles the bold part of a font row's style while keeping the italic part. It
 * updates the stored style index of the row's item, recolours the bold button and reapplies the
 * typeface to the preview text.
 */
package app.listeners;

import androidx.core.content.ContextCompat;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.view.View;

import com.melrofen.digicard.R;

public final class FontStyleReverseClickListener implements View.OnClickListener {

    public final FontStyleAdapter adapter;
    /**
     * Index into adapter.items, fixed when the listener is made.
     */
    public final int position;
    /**
     * View holder whose bold button and preview text are updated on click.
     */
    public final FontStyleAdapter.FontViewHolder item;

    public FontStyleReverseClickListener(FontStyleAdapter adapter, int position, FontStyleAdapter.FontViewHolder item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // Each case flips only the bold bit of the Typeface style, which is the same as XOR with
        // 1. Example: ITALIC (2) becomes BOLD_ITALIC (3), and BOLD (1) becomes NORMAL (0).
        switch (adapter.items.get(position).selectedIndex) {
            case Typeface.NORMAL:
                adapter.items.get(position).selectedIndex = Typeface.BOLD;
                // mutate() gives this drawable its own state, so the tint does not spread to other
                // views sharing the same drawable. The font_style_color2 tint marks bold as on.
                item.boldButton.getDrawable().mutate().setColorFilter(ContextCompat.getColor(adapter.context, R.color.font_style_color2), PorterDuff.Mode.SRC_IN);
                break;
            case Typeface.ITALIC:
                adapter.items.get(position).selectedIndex = Typeface.BOLD_ITALIC;
                item.boldButton.getDrawable().mutate().setColorFilter(ContextCompat.getColor(adapter.context, R.color.font_style_color2), PorterDuff.Mode.SRC_IN);
                break;
            case Typeface.BOLD_ITALIC:
                adapter.items.get(position).selectedIndex = Typeface.ITALIC;
                // Bold is now off, so the button goes back to the font_style_color tint.
                item.boldButton.getDrawable().mutate().setColorFilter(ContextCompat.getColor(adapter.context, R.color.font_style_color), PorterDuff.Mode.SRC_IN);
                break;
            case Typeface.BOLD:
                adapter.items.get(position).selectedIndex = Typeface.NORMAL;
                item.boldButton.getDrawable().mutate().setColorFilter(ContextCompat.getColor(adapter.context, R.color.font_style_color), PorterDuff.Mode.SRC_IN);
                break;
        }
        // Runs after the switch, so the preview always uses the updated index. Any other index
        // value leaves the style and tint unchanged but still reapplies the typeface.
        item.fontText.setTypeface(adapter.items.get(position).typeface, adapter.items.get(position).selectedIndex);
    }
}
