/*
 * Click listener that shows the wait message toast over the scanner activity through ToastUtil,
 * whatever view was clicked.
 */
package app.listeners;

import android.view.View;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ScannerWaitClickListener implements View.OnClickListener {
    public final ScannerActivity activity;

    public ScannerWaitClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ToastUtil.showToast(activity, R.string.wait, activity, 0);
    }
}
