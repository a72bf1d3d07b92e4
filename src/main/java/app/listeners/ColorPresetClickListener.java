/*
 * Click handler for a color preset: it applies a color to the adapter through
 * CardAdapter.applyColor, passing the stored index and true.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.CardAdapter;

public final class ColorPresetClickListener implements View.OnClickListener {
    public final CardAdapter owner;
    public final int[] reds;
    public final int[] greens;
    public final int[] blues;
    public final int index;

    public ColorPresetClickListener(CardAdapter owner,
                                    int[] reds,
                                    int[] greens,
                                    int[] blues,
                                    int colorIndex){
        this.owner = owner;
        this.reds = reds;
        this.greens = greens;
        this.blues = blues;
        this.index = colorIndex;
    }

    @Override
    public void onClick(View view) {
        // Only element 0 of each channel array is read; an empty array throws
        // ArrayIndexOutOfBoundsException on click.
        CardAdapter.applyColor(owner, reds[0], greens[0], blues[0], true, index);
    }
}
