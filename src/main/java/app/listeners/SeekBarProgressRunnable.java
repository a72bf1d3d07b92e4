/*
 * Sets the seek bar to the first element of a shared int array. The value is read when run
 * executes, so writes made after posting still apply.
 */
package app.listeners;

import androidx.appcompat.widget.AppCompatSeekBar;

public final class SeekBarProgressRunnable implements Runnable {
    public final int[] progressValues;
    public final AppCompatSeekBar seekBar;

    public SeekBarProgressRunnable(AppCompatSeekBar appCompatSeekBar, int[] iArr) {
        this.seekBar = appCompatSeekBar;
        this.progressValues = iArr;
    }

    @Override
    public final void run() {
        this.seekBar.setProgress(this.progressValues[0]);
    }
}
