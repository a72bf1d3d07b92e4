/*
 * Seek bar listener that moves a value label with the thumb. It writes the new value into slot 0
 * of an array shared with its creator, then calls CardAdapter.applyColor with the first threshold,
 * the first step and the fixed mode.
 */
package app.listeners;

import android.widget.SeekBar;
import android.widget.TextView;

import com.melrofen.digicard.CardAdapter;

public final class SeekBarController implements SeekBar.OnSeekBarChangeListener {
        /**
       * Define the behavior when the SeekBar value is changing.
       */
      @Override
      public final void onProgressChanged(SeekBar seekBar, int val, boolean fromUser) {
        // Move the value label along with the thumb
        int pos = (seekBar.getWidth() - 2 * seekBar.getThumbOffset()) * val / seekBar.getMax();
        // pos is computed with integer arithmetic. For example, width 500, thumb offset 20, max
        // 100 and value 50 give (500-40)*50/100 = 230, so the label sits at the bar's x plus 230
        // plus 10.
        valueText.setText(String.valueOf(val));
        valueText.setX(seekBar.getX() + pos + seekBar.getThumbOffset() / 2.0F);
        values[0] = val;
        CardAdapter.applyColor(host, thresholds[0], values[0], steps[0], false, mode);
      }

      @Override
      public final void onStartTrackingTouch(SeekBar seekBar) {
        // Do nothing
      }

      @Override
      public final void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
      }

      public final CardAdapter host;
      public final TextView valueText;
      /**
       * The array is shared with the caller, so the caller sees the value written to index 0; only
       * that index of values, thresholds and steps is used.
       */
      public final int[] values;
      public final int[] thresholds;
      public final int[] steps;
      public final int mode;

      public SeekBarController(CardAdapter host, TextView valueText, int[] values, int[] thresholds,
          int[] steps, int mode) {
        this.host = host;
        this.valueText = valueText;
        this.values = values;
        this.thresholds = thresholds;
        this.steps = steps;
        this.mode = mode;
      }
    }
