/*
 * The mode picks both the target's type and the action. Mode 0 treats the target as
 * DetailedCardActivity and offers address options. Any other mode treats it as
 * ScannerActivity.ScannerCallbacks and calls onScanComplete on its activity. A target of the wrong
 * type for its mode fails the cast with ClassCastException on click.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ModeClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ModeClickListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                DetailedCardActivity activity = (DetailedCardActivity) target;
                // Without a contact the click does nothing, and no toast is shown either.
                if(activity.contact != null){
                    // showContactOptions(3) runs only when contactDetails exists and hasAddresses is
                    // set.
                    if (activity.contactDetails != null && activity.contactDetails.hasAddresses) {
                        activity.showContactOptions(3);
                    } else {
                        // Shown when contactDetails is null or has no addresses.
                        Toast.makeText(activity, activity.getText(R.string.no_address), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                ScannerActivity.ScannerCallbacks c = (ScannerActivity.ScannerCallbacks) target;
                c.activity.onScanComplete();
                break;
        }
    }
}
