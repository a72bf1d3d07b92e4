/*
 * Click handler with two modes chosen by kind. Kind 0, on DetailedCardActivity, opens phone
 * options once a contact is loaded and its details report phones, and otherwise shows the no_phone
 * toast. Any other kind, on ScannerActivity, shows the wait toast.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;
import com.melrofen.digicard.ScannerActivity;

public final class ScanOrPhoneClickListener implements View.OnClickListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity activity;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0 :
                // The cast requires kind 0 to be paired with a DetailedCardActivity, and the
                // default branch with a ScannerActivity.
                DetailedCardActivity activity = (DetailedCardActivity) this.activity;
                // A null contact makes the click do nothing at all, not even the toast.
                if (activity.contact != null) {
                    ContactsData contactsData = activity.contactDetails;
                    // Options open only when contactDetails exists and hasPhones is true.
                    // Otherwise the no_phone toast is shown.
                    if (contactsData != null && contactsData.hasPhones) {
                        activity.showContactOptions(0);
                    } else {
                        Toast.makeText(activity, activity.getText(R.string.no_phone), Toast.LENGTH_SHORT).show();
                    }
                }

                break;

            default :
                ScannerActivity scannerActivity = (ScannerActivity) this.activity;
                // The activity and 0 are passed to ToastUtil unchanged, along with the wait
                // string.
                ToastUtil.showToast(scannerActivity, R.string.wait, scannerActivity, 0);
                break;

        }

    }

    public ScanOrPhoneClickListener(androidx.appcompat.app.AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }
}
