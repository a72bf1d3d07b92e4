/*
 * Click handler that turns the backup bottom sheet into a confirmation for clearing backups. It
 * runs after the user picks the clear action. It chooses between clearing everything and clearing
 * only the logs checked in the adapter. Then it shares the choice with BackupService through the
 * static backUpMode. The activity's checkAccountAndConnection step then carries on from there.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;

import java.util.List;

public final class BackUpClearClickListener implements View.OnClickListener {

    public final BackUpActivity activity;
    /**
     * When null or empty, the click means clearing every backup rather than a chosen subset.
     */
    public final List selections;
    /**
     * Holds the checked log entries; read only when selections is non-empty.
     */
    public final BackUpLogAdapter selectionHolder;
    public final TextView titleText, messageText, actionText;
    public final AppCompatButton actionButton;
    public final LinearLayout actionLayout;
    public final BottomSheetBehavior sheetBehavior;

    public BackUpClearClickListener(BackUpActivity activity, List selections, BackUpLogAdapter selectionHolder,
                                     TextView titleText, TextView messageText, TextView actionText,
                                     AppCompatButton actionButton, LinearLayout actionLayout,
                                     BottomSheetBehavior sheetBehavior) {
        this.activity = activity;
        this.selections = selections;
        this.selectionHolder = selectionHolder;
        this.titleText = titleText;
        this.messageText = messageText;
        this.actionText = actionText;
        this.actionButton = actionButton;
        this.actionLayout = actionLayout;
        this.sheetBehavior = sheetBehavior;
    }

    @Override
    public final void onClick(View v) {
        // Whole-backup path: a null selectedLogs stands for no subset. Example: an empty
        // selections list goes here even if selectionHolder has checked items.
        if (selections == null || selections.isEmpty()) {
            activity.selectedLogs = null;
            // Mode 2 is set on the static BackupService field before checkAccountAndConnection, so
            // the service-side code sees the clear mode when the flow continues.
            BackupService.backUpMode = 2;
            titleText.setText(activity.getString(R.string.clear_back_up_title) + " " +
                    activity.getString(R.string.continue_text_view));
            messageText.setText(R.string.clear_back_up);
            actionText.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.GONE);
            actionLayout.setVisibility(View.VISIBLE);
            activity.checkAccountAndConnection();
            // Setting hideable to false keeps the user from swiping the sheet away while the clear
            // flow is pending.
            sheetBehavior.setHideable(false);
        } else if (selectionHolder != null) {
            // Nothing was checked, so the user only gets a toast and no mode or UI state changes.
            if (selectionHolder.selectedItems.isEmpty()) {
                Toast.makeText(activity, activity.getString(R.string.select_back_up),
                        Toast.LENGTH_SHORT).show();
            } else {
                // The adapter's own list is handed to the activity as is, so later changes to
                // selectedItems show up in selectedLogs.
                activity.selectedLogs = selectionHolder.selectedItems;
                BackupService.backUpMode = 2;
                titleText.setText(activity.getString(R.string.clear_back_up_title) + " " +
                        activity.getString(R.string.continue_text_view));
                messageText.setText(R.string.clear_back_up);
                actionText.setVisibility(View.VISIBLE);
                actionButton.setVisibility(View.GONE);
                actionLayout.setVisibility(View.VISIBLE);
                activity.checkAccountAndConnection();
                sheetBehavior.setHideable(false);
            }
        }
    }
}
