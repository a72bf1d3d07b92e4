/*
 * Switches the import screen from its loading state to its results: it hides the bottom sheet and
 * loading layout, shows the result grid and hint, hides block_main and shows a short success
 * toast. It changes views, so it has to run on the main thread.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.gridlayout.widget.GridLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.ImportProgressReceiver;
import com.melrofen.digicard.R;

public final class ImportSuccessRunnable implements Runnable {

    public final ImportProgressReceiver activity;

    public final BottomSheetBehavior sheet;

    public final LinearLayout loadingLayout;

    public final GridLayout resultGrid;

    public final TextView hintText;

    public ImportSuccessRunnable(ImportProgressReceiver activity, BottomSheetBehavior sheet, LinearLayout loadingLayout, GridLayout resultGrid, TextView hintText) {
        this.activity = activity;
        this.sheet = sheet;
        this.loadingLayout = loadingLayout;
        this.resultGrid = resultGrid;
        this.hintText = hintText;
    }

    @Override
    public final void run() {
        this.sheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        this.loadingLayout.setVisibility(View.GONE);
        this.resultGrid.setVisibility(View.VISIBLE);
        // Views other than the passed ones, and the toast's Context, come from the activity held
        // by the ImportProgressReceiver.
        this.activity.activity.findViewById(R.id.block_main).setVisibility(View.GONE);
        this.hintText.setVisibility(View.VISIBLE);
        Context context = this.activity.activity;
        Toast.makeText(context, context.getString(R.string.import_success), Toast.LENGTH_SHORT).show();
    }
}
