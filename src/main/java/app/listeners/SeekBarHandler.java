/*
 * Follows a seek bar. On each change it moves a number label over the thumb, records the value in
 * a shared array and reapplies the adapter's color for the item at index.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.digicard.CardAdapter;

public final class SeekBarHandler implements SeekBar.OnSeekBarChangeListener {

    public final CardAdapter activity;

    public final int index;

    /**
     * Single-element array shared with the creator, so the latest progress is visible outside this
     * listener.
     */
    public final int[] values;

    public final int[] maxValues;

    public final int[] minValues;

    public final TextView label;


    public SeekBarHandler(CardAdapter activity, TextView label, int[] rValues, int[] maxColor, int[] minColor, int position) {

        this.activity = activity;

        this.label = label;

        this.values = rValues;

        this.maxValues = maxColor;

        this.minValues = minColor;

        this.index = position;

    }


    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        // Pixel offset of the thumb along the track; e.g. width 500, thumb offset 20, max 100 and
        // progress 50 give (500 - 40) * 50 / 100 = 230, and the label lands 230 + 10 past the
        // bar's x. Multiplying before dividing keeps integer precision.
        int width = (seekBar.getWidth() - (seekBar.getThumbOffset() * 2)) * progress / seekBar.getMax();

        this.label.setText(String.valueOf(progress));

        this.label.setX(seekBar.getX() + ((float) width) + (((float) seekBar.getThumbOffset()) / 2.0f));

        this.values[0] = progress;

        // Min and max are read from their arrays on every call, so later changes to them take
        // effect. This runs for user and programmatic changes alike.
        CardAdapter.applyColor(this.activity, this.maxValues[0], this.minValues[0], this.values[0], false, this.index);

    }


    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStartTrackingTouch(SeekBar seekBar) {

    }


    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
