/*
 * Lowers the total-card progress bar by one and shows the new value in the total-card text view.
 * If the owning handler has set skipNextDecrement, one run is skipped instead.
 */
package com.melrofen.digicard;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class DecrementProgressTask implements Runnable {
    public final NewCardInteractionActivity.ProfileInsertHandler owner;

    public DecrementProgressTask(final NewCardInteractionActivity.ProfileInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The skip flag is used up here: a set flag swallows exactly one run and is cleared, so
        // the next run decrements again. For example, progress 5 becomes 4 and the text shows "4".
        if (!owner.skipNextDecrement) {
            final ProgressBar totalProgressBar = owner.activity.findViewById(R.id.total_progress_bar);
            final TextView totalProgressTextView = owner.activity.findViewById(R.id.total_card_text_view);
            int newProgress = totalProgressBar.getProgress() - 1;
            totalProgressBar.setProgress(newProgress);
            totalProgressTextView.setText(String.valueOf(newProgress));
        } else {
            owner.skipNextDecrement = false;
        }
    }
}
