/*
 * Starts an email to the contact shown in DetailedCardActivity. With exactly one email entry, it
 * builds a mailto URI with an empty subject and a body holding an optional signature from shared
 * preferences. It opens that URI only if some app handles ACTION_VIEW for it. With several entries
 * it calls showContactOptions(2). With none, or with no contactDetails, it shows a no_mail toast.
 * Nothing happens while activity.contact is null.
 */
package app.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardActivity;
import com.melrofen.digicard.R;

public final class EmailCardClickListener implements View.OnClickListener {

    public final DetailedCardActivity activity;

    public EmailCardClickListener(DetailedCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.contact != null) {
            if (activity.contactDetails != null && activity.contactDetails.emailCards.size() == 1) {
                String email = activity.contactDetails.emailCards.get(0).value;
                SharedPreferences preferences = CardUtils.getPreferences(activity);
                int option =  preferences.getInt(activity.getString(R.string.pref_key_radio_group_signature), 0);
                // The body puts four blank lines and a dashed separator line above the signature
                // text. Each branch below either appends the text or clears the whole body.
                String signature = "\n\n\n\n" + "------------------------------" + "\n";
                // Option 0 reads the default signature and any other option reads the custom
                // signature value. Both options need the signature-open flag set, and an empty
                // stored value clears the body.
                switch (option) {
                    case 0:
                        if (preferences.getBoolean(activity.getString(R.string.pref_key_signature_open), false)) {
                            String signatureValue = preferences.getString(activity.getString(R.string.pref_key_signature_default), "");
                            if (signatureValue != null && !signatureValue.isEmpty()) {
                                signature += signatureValue;
                            } else {
                                signature = "";
                            }
                        } else {
                            signature = "";
                        }
                        break;
                    default:
                        if (preferences.getBoolean(activity.getString(R.string.pref_key_signature_open), false)) {
                            String signatureValue = preferences.getString(activity.getString(R.string.pref_key_signature_custom_value), "");
                            if (signatureValue != null && !signatureValue.isEmpty()) {
                                signature += signatureValue;
                            } else {
                                signature = "";
                            }
                        } else {
                            signature = "";
                        }
                        break;
                }
                // The body is URI-encoded, so the newlines become %0A; with the signature off, the
                // body is empty.
                String uri = "mailto:" + email +
                        "?&subject=" + Uri.encode("") +
                        "&body=" + Uri.encode(signature);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(uri));
                // If no app can resolve the intent the click does nothing, which avoids an
                // ActivityNotFoundException from startActivity.
                if (intent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(intent);
                }
            } else if (activity.contactDetails != null && activity.contactDetails.emailCards.size() > 1) {
                activity.showContactOptions(2);
            } else {
                Toast.makeText(activity, activity.getText(R.string.no_mail), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
