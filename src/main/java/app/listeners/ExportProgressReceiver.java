/*
 * Updates the views of an ExportProgressSheet from broadcast intents, each carrying a state code,
 * a progress count, a maximum and a message. State 3 shows a determinate progress bar with a count
 * label. States 0, 1, 2 and 4 hide the progress views and show the completed layout with one row
 * chosen by the state. Intents that arrive while the fragment has no view are dropped.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melrofen.digicard.R;

public final class ExportProgressReceiver extends BroadcastReceiver {

    public final ExportProgressSheet fragment;

    public ExportProgressReceiver(ExportProgressSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Missing extras read as 0, so an intent without state_export is handled as state 0; codes
        // outside 0 to 4 change nothing.
        int state = intent.getIntExtra("state_export", 0);
        int progress = intent.getIntExtra("progress_export", 0);
        int maxValue = intent.getIntExtra("max_value", 0);
        String message = intent.getStringExtra("message");

        // getView() is null before the fragment's view is created and after it is destroyed, so
        // broadcasts at those times are ignored.
        if (this.fragment.getView() != null) {
            LinearLayout progressBarContainer = this.fragment.getView().findViewById(R.id.progress_layout_bottom);
            TextView progressTextView = this.fragment.getView().findViewById(R.id.progress_text_view);
            ProgressBar progressBar = this.fragment.getView().findViewById(R.id.progress_bar);
            TextView messageExport = this.fragment.getView().findViewById(R.id.message_text_export);
            TextView continueMessage = this.fragment.getView().findViewById(R.id.continue_message);
            TextView continueButton = this.fragment.getView().findViewById(R.id.continue_button);
            FrameLayout completedLayoutContainer = this.fragment.getView().findViewById(R.id.completed_layout);

            switch (state) {
                // Each completed state only makes its own row visible and never hides the others,
                // so rows shown by earlier broadcasts stay visible.
                case 0:
                    progressBarContainer.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    messageExport.setVisibility(View.GONE);
                    continueMessage.setVisibility(View.GONE);
                    completedLayoutContainer.setVisibility(View.VISIBLE);
                    LinearLayout performedExport = this.fragment.getView().findViewById(R.id.google_layout);
                    performedExport.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    progressBarContainer.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    messageExport.setVisibility(View.GONE);
                    continueMessage.setVisibility(View.GONE);
                    completedLayoutContainer.setVisibility(View.VISIBLE);
                    LinearLayout performedDownload = this.fragment.getView().findViewById(R.id.download_layout);
                    performedDownload.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    progressBarContainer.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    messageExport.setVisibility(View.GONE);
                    continueMessage.setVisibility(View.GONE);
                    completedLayoutContainer.setVisibility(View.VISIBLE);
                    LinearLayout performedContacts = this.fragment.getView().findViewById(R.id.contacts_layout);
                    performedContacts.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    // The completed layout is not touched in this state, so it keeps whatever
                    // visibility an earlier state gave it.
                    progressBarContainer.setVisibility(View.VISIBLE);
                    messageExport.setVisibility(View.VISIBLE);
                    continueMessage.setVisibility(View.VISIBLE);
                    continueButton.setVisibility(View.VISIBLE);
                    progressTextView.setVisibility(View.VISIBLE);
                    progressBar.setIndeterminate(false);
                    // Max is set before progress so the progress value is clamped against the new
                    // range rather than the old one.
                    progressBar.setMax(maxValue);
                    progressBar.setProgress(progress);
                    messageExport.setText(message);
                    // Example: progress 5 with max_value 20 gives a bar one quarter full and the
                    // label "5/20".
                    progressTextView.setText(progress  + "/" + maxValue);
                    break;
                case 4:
                    progressBarContainer.setVisibility(View.GONE);
                    continueButton.setVisibility(View.GONE);
                    messageExport.setVisibility(View.GONE);
                    continueMessage.setVisibility(View.GONE);
                    completedLayoutContainer.setVisibility(View.VISIBLE);
                    LinearLayout performedSalesforce = this.fragment.getView().findViewById(R.id.salesforce_layout);
                    performedSalesforce.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
