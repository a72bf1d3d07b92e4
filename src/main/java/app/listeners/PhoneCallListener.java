package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

public final class PhoneCallListener implements View.OnClickListener {
    public final DetailedCardActivity activity;

    public PhoneCallListener(DetailedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.contact != null) {
            // showContactOptions(1) runs only when contactDetails exists with hasPhones set.
            // Otherwise the no_phone toast shows, and with no contact nothing happens.
            if (activity.contactDetails != null && activity.contactDetails.hasPhones) {
                activity.showContactOptions(1);
            } else {
                Toast.makeText(activity, activity.getText(R.string.no_phone), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
