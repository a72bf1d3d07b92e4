/*
 * Runnable that fills the total progress bar to its maximum, shows the activity's totalCardCount
 * in the total-card text view, and then sets the owner's finished flag; it touches views, so it
 * has to run on the main thread.
 */
package com.melrofen.digicard;

import android.widget.ProgressBar;
import android.widget.TextView;

public final class TotalProgressUpdater implements Runnable {

    public final NewCardInteractionActivity.ProfileInsertHandler owner;

    public TotalProgressUpdater(NewCardInteractionActivity.ProfileInsertHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ProgressBar totalProgressBar = owner.activity.findViewById(R.id.total_progress_bar);
        TextView totalNumberTextView = owner.activity.findViewById(R.id.total_card_text_view);
        totalProgressBar.setMax(owner.activity.totalCardCount);
        totalProgressBar.setProgress(owner.activity.totalCardCount);
        totalNumberTextView.setText(String.valueOf(owner.activity.totalCardCount));
        // Set only after both views are updated, so code that reads finished sees the final count
        // already on screen.
        owner.finished = true;
    }
}
