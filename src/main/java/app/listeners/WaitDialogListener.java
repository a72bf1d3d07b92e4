/*
 * On click, shows the wait message through ToastUtil.showToast, passing the scanner activity
 * twice, the wait string resource and 0.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class WaitDialogListener implements View.OnClickListener {
    public final ScannerActivity activity;

    public WaitDialogListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ToastUtil.showToast(activity, R.string.wait, activity, 0);
    }
}
