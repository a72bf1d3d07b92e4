/*
 * Click handler that only shows the wait message as a short toast through ToastUtil, passing the
 * scanner activity as both the first and the third argument.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class WaitDialogClickListener implements View.OnClickListener {

    public final ScannerActivity activity;

    public WaitDialogClickListener(ScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ToastUtil.showToast(activity, R.string.wait, activity, Toast.LENGTH_SHORT);
    }
}
