/*
 * Dialog button handler for a signature switch preference. When both the saved custom signature
 * and the given text are empty, it turns the switch off and stores the open flag as false.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.melrofen.digicard.CustomSwitchPreference;
import com.melrofen.digicard.R;

public final class SignatureDialogListener implements DialogInterface.OnClickListener {

    public final SharedPreferences preferences;

    /**
     * Checked together with the stored custom value, and a null text skips the reset.
     */
    public final String text;

    public final Switch switchButton;

    public final CustomSwitchPreference preference;


    public SignatureDialogListener(CustomSwitchPreference customSwitchPreference, SharedPreferences sharedPreferences, String text, Switch switchButton) {

        this.preference = customSwitchPreference;

        this.preferences = sharedPreferences;

        this.text = text;

        this.switchButton = switchButton;

    }


    @Override

    public void onClick(DialogInterface dialogInterface, int i) {

        // The custom-value key comes from a string resource while the open-flag key is a literal,
        // so renaming one does not rename the other. A missing value reads as "", which counts as
        // empty.
        String custom = this.preferences.getString(this.preference.getContext().getString(R.string.pref_key_signature_custom_value), "");

        if (this.text != null && custom != null && custom.isEmpty() && this.text.isEmpty()) {

            this.switchButton.setChecked(false);

            SharedPreferences.Editor edit = this.preferences.edit();

            edit.putBoolean("pref_key_signature_open", false);

            // apply writes in the background and returns at once.
            edit.apply();

        }

    }

}
