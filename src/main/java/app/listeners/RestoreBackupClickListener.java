/*
 * Switches the backup screen's bottom sheet into restore mode. If the file list is missing or
 * empty, the restore goes ahead with no selection. If files are present, at least one item must be
 * selected in the BackUpLogAdapter; otherwise only a toast is shown. Both restore paths set the
 * static BackupService.backUpMode to 3, retitle the sheet, show the restore text and the bottom
 * layout, and hide the backup button. They then call checkAccountAndConnection and make the sheet
 * non-hideable. When files are present but the selection adapter is null, nothing changes.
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

public final class RestoreBackupClickListener
    implements View.OnClickListener {

  public final BackUpActivity activity;
  public final List selectedFiles;
  public final BackUpLogAdapter selection;
  public final TextView titleView;
  public final TextView actionView;
  public final TextView restoreLayout;
  public final AppCompatButton backupButton;
  public final LinearLayout bottomLayout;
  public final BottomSheetBehavior sheetBehavior;

   public RestoreBackupClickListener(final com.melrofen.digicard.BackUpActivity param1, final List param2, final BackUpLogAdapter param3, final TextView param4, final TextView param5, final TextView param6, final AppCompatButton param7, final LinearLayout param8, final BottomSheetBehavior param9) {
    this.activity = param1;
    this.selectedFiles = param2;
    this.selection = param3;
    this.titleView = param4;
    this.actionView = param5;
    this.restoreLayout = param6;
    this.backupButton = param7;
    this.bottomLayout = param8;
    this.sheetBehavior = param9;

}


  @Override // android.view.View$OnClickListener
  public final void onClick(View view) {
    if (selectedFiles == null || selectedFiles.isEmpty()) {
      // The restore starts with no selected logs.
      activity.selectedLogs = null;
        BackupService.backUpMode = 3;
      // The title joins two strings with a single space.
      titleView.setText(activity.getString( R.string.restore_title) + " " + activity.getString(R.string.continue_text_view));
        actionView.setText(R.string.restore);
        restoreLayout.setVisibility(View.VISIBLE);
        backupButton.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.VISIBLE);
      activity.checkAccountAndConnection();
      // A non-hideable sheet cannot be hidden by dragging while the restore step is shown.
      sheetBehavior.setHideable(false);
    } else if (selection != null) {
      if (selection.selectedItems.isEmpty()) {
        Toast.makeText(activity, activity.getString(R.string.select_back_up), Toast.LENGTH_SHORT).show();
      } else {
        // The adapter's own list is assigned, not a copy, so later selection changes show through
        // selectedLogs.
        activity.selectedLogs = selection.selectedItems;
          BackupService.backUpMode = 3;
        titleView.setText(activity.getString( R.string.restore_title) + " " + activity.getString( R.string.continue_text_view));
          actionView.setText(R.string.restore);
          restoreLayout.setVisibility(View.VISIBLE);
          backupButton.setVisibility(View.GONE);
          bottomLayout.setVisibility(View.VISIBLE);
        activity.checkAccountAndConnection();
        sheetBehavior.setHideable(false);
      }
    }
  }
}
