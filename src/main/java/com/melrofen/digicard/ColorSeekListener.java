/*
 * Holds what a color picker callback needs: the editor, three per-channel value arrays, the red,
 * green and blue seek bars and an index. The constructor stores each reference as given, so the
 * arrays are shared with the caller and are not copied.
 */
package com.melrofen.digicard;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class ColorSeekListener implements ColorSwatchAdapter.ColorPickerListener {
    public final int[] redValues;
    public final int[] greenValues;
    public final int[] blueValues;
    public final AppCompatSeekBar redSeekBar;
    public final AppCompatSeekBar greenSeekBar;
    public final AppCompatSeekBar blueSeekBar;
    public final int index;
    public final CardAdapter editor;

    public ColorSeekListener(CardAdapter editor,
                      int[] redValues, int[] greenValues,
                      int[] blueValues, AppCompatSeekBar red,
                      AppCompatSeekBar green,
                      AppCompatSeekBar blue,
                      int i) {
        this.editor = editor;
        this.redValues = redValues;
        this.greenValues = greenValues;
        this.blueValues = blueValues;
        this.redSeekBar = red;
        this.greenSeekBar = green;
        this.blueSeekBar = blue;
        this.index = i;
    }

}
