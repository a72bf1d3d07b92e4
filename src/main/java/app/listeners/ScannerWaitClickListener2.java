/*
 * Click handler that shows the "wait" string resource as a short toast through ToastUtil, passing
 * the scanner activity as both of its activity arguments.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ScannerWaitClickListener2 implements View.OnClickListener {

    public final ScannerActivity activity;

    public ScannerWaitClickListener2(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        int waitString = R.string.wait;
        ToastUtil.showToast(activity, waitString, activity, Toast.LENGTH_SHORT);
    }

}
