/*
 * Opens ScannerActivity from the list fragment and then dismisses the dialog that offered the
 * scan.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.ScannerActivity;

public final class ScanButtonListener implements View.OnClickListener {
    public final CardListFragment fragment;
    public final AlertDialog dialog;

    public ScanButtonListener(CardListFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), ScannerActivity.class);
        fragment.startActivity(intent);
        // The dialog is closed after the activity is started.
        dialog.dismiss();
    }
}
