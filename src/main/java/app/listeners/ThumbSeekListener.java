/*
 * Keeps a value label positioned above the seek bar's thumb and passes each new progress value to
 * CardAdapter.applyColor, writing it into the shared values array first.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.digicard.CardAdapter;

public final class ThumbSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final TextView valueView;
    public final int[] values;
    public final int[] limits;
    public final int[] steps;
    public final int index;
    public final CardAdapter owner;

    public ThumbSeekListener(CardAdapter owner, TextView valueView, int[] values, int[] limits, int[] steps, int index){
        this.owner = owner;
        this.valueView = valueView;
        this.values = values;
        this.limits = limits;
        this.steps = steps;
        this.index = index;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int userSelectedValue, boolean b) {
        // The track width excludes the thumb offset on both sides, and getMax() must be non-zero.
        // Example: width 500, offset 20, progress 30 and max 100 give seekWidth 460 and thumbPos
        // 138 (integer division), so the label's x is the bar's x + 138 + 10.
        final int seekWidth = seekBar.getWidth() - 2 * seekBar.getThumbOffset();
        final int thumbPos = seekWidth * userSelectedValue / seekBar.getMax();
        valueView.setText(String.valueOf(userSelectedValue));
        valueView.setX(seekBar.getX() + thumbPos + seekBar.getThumbOffset() / 2f);
        // Only index 0 of values, limits and steps is used. The fromUser flag is ignored, so
        // programmatic progress changes also apply the colour.
        values[0] = userSelectedValue;
        CardAdapter.applyColor(owner, values[0], limits[0], steps[0], false, index);
    }

    /**
     * Touch start and stop need no handling, because all updates happen in onProgressChanged.
     */
    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
