/*
 * Shows the same wait toast as ScannerWaitClickListener over the scanner activity, ignoring which
 * view was tapped.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ScannerWaitTapListener implements View.OnClickListener {
    public final ScannerActivity activity;

    public ScannerWaitTapListener(ScannerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ToastUtil.showToast(activity, R.string.wait, activity, 0);
    }
}
