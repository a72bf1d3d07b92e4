/*
 * Click handler that moves the backup screen into its continue step. It sets the shared backup
 * mode to 1 and rebuilds the title from the backup title plus the continue text. It then swaps the
 * header, shows the extra text and the layout, and hides the continue button. Last, it asks the
 * activity to check the account and connection and pins the bottom sheet so it can no longer be
 * hidden.
 */
package app.listeners;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.melrofen.digicard.BackUpActivity;
import com.melrofen.digicard.BackupService;
import com.melrofen.digicard.R;

import java.util.Objects;

public final class BackUpContinueClickListener implements View.OnClickListener {
    public final BackUpActivity activity;

    /**
     * The current title lives in element 0. onClick overwrites that element, so any other holder
     * of the same array reads the new title.
     */
    public final String[] titleTexts;

    public final TextView titleView;

    public final TextView headerView;

    public final TextView extraView;

    public final AppCompatButton continueButton;

    public final LinearLayout layout;

    public final BottomSheetBehavior sheetBehavior;

    public BackUpContinueClickListener(BackUpActivity activity, String[] titleTexts, TextView titleView, 
                                TextView headerView, TextView extraView, 
                                AppCompatButton continueButton, LinearLayout layout, 
                                BottomSheetBehavior sheetBehavior) {
        this.activity = activity;
        this.titleTexts = titleTexts;
        this.titleView = titleView;
        this.headerView = headerView;
        this.extraView = extraView;
        this.continueButton = continueButton;
        this.layout = layout;
        this.sheetBehavior = sheetBehavior;
    }

    public void onClick(View view) {
        BackUpActivity activity = this.activity;
        String[] titleTexts = this.titleTexts;
        TextView titleView = this.titleView;
        TextView headerView = this.headerView;
        View extraView = this.extraView;
        View continueButton = this.continueButton;
        View layout = this.layout;
        BottomSheetBehavior sheetBehavior = this.sheetBehavior;
        
        // With no activity this throws NullPointerException before any shared state or view is
        // changed.
        Objects.requireNonNull(activity);
        
        // Mode 1 here pairs with BackUpNetworkClickListener, which sets mode 0 before signing in.
        BackupService.backUpMode = 1;
        titleTexts[0] = activity.getString(R.string.back_up_title) + " " + activity.getString(R.string.continue_text_view);
        titleView.setText(titleTexts[0]);
        headerView.setText(R.string.back_up_header);
        extraView.setVisibility(View.VISIBLE);
        continueButton.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
        activity.checkAccountAndConnection();
        sheetBehavior.setHideable(false);
    }
}
