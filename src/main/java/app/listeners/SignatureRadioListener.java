/*
 * Updates the signature dialog as the user switches between the custom and default radio buttons.
 * The custom choice shows the edit field, fills it from stored preferences and sets the status
 * line from the saved signature. The default choice shows the status line and hides the field. Ids
 * other than these two radios change nothing.
 */
package app.listeners;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.melrofen.digicard.CustomSwitchPreference;
import com.melrofen.digicard.R;

public final class SignatureRadioListener implements RadioGroup.OnCheckedChangeListener {

    public final TextView statusView;
    public final CustomSwitchPreference preference;
    public final EditText signatureEdit;
    public final String savedSignature;
    public final SharedPreferences prefs;

    public SignatureRadioListener(CustomSwitchPreference preference, TextView statusView, EditText signatureEdit,
                                  String savedSignature, SharedPreferences prefs){
        this.preference = preference;
        this.statusView = statusView;
        this.signatureEdit = signatureEdit;
        this.savedSignature = savedSignature;
        this.prefs = prefs;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        if (i == R.id.custom_radio) {
            // A null savedSignature leaves the status view as it is. An empty signature shows the
            // create_signature prompt, and a non-empty one hides the status view.
            if (savedSignature != null) {
                if (!savedSignature.isEmpty()) {
                    statusView.setVisibility(View.GONE);
                } else {
                    statusView.setVisibility(View.VISIBLE);
                    statusView.setText(preference.getContext().getString(R.string.create_signature));
                }
            }
            signatureEdit.setVisibility(View.VISIBLE);
            // Each switch to custom reloads the stored custom value, or an empty string if none is
            // stored, so unsaved edits in the field are replaced.
            signatureEdit.setText(prefs.getString(preference.getContext().getString(R.string.pref_key_signature_custom_value), ""));
        } else if (i == R.id.default_radio) {
            // The status text is not set here, so it shows whatever it last held.
            statusView.setVisibility(View.VISIBLE);
            signatureEdit.setVisibility(View.GONE);
        }
    }
}
