/*
 * Saves the signature dialog's choice to shared preferences when its button is pressed, then turns
 * the signature switch off if no signature exists anywhere. The radio choice is stored as 1 for
 * custom and 0 for default. An empty edit field forces 0 whichever radio is checked.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;

import com.melrofen.digicard.CustomSwitchPreference;
import com.melrofen.digicard.R;

public final class SignatureSaveListener implements DialogInterface.OnClickListener {

    public final SharedPreferences prefs;
    public final CustomSwitchPreference preference;
    public final SharedPreferences.Editor editor;
    public final String savedSignature;
    public final RadioGroup radioGroup;
    public final EditText signatureEdit;
    public final Switch toggle;

    public SignatureSaveListener(CustomSwitchPreference preference, RadioGroup radioGroup, SharedPreferences.Editor editor,
                                 EditText signatureEdit, SharedPreferences prefs, String savedSignature, Switch toggle) {
        this.preference = preference;
        this.radioGroup = radioGroup;
        this.editor = editor;
        this.signatureEdit = signatureEdit;
        this.prefs = prefs;
        this.savedSignature = savedSignature;
        this.toggle = toggle;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int checkedId = radioGroup.getCheckedRadioButtonId();
        // Each put is applied at once. apply updates the in-memory preferences immediately, and
        // the prefs read further down depends on that.
        if (checkedId == R.id.custom_radio) {
            editor.putString(preference.getContext().getString(R.string.pref_key_signature_custom_value), signatureEdit.getText().toString()).apply();
            editor.putInt(preference.getContext().getString(R.string.pref_key_radio_group_signature), 1).apply();
        } else if (checkedId == R.id.default_radio) {
            editor.putInt(preference.getContext().getString(R.string.pref_key_radio_group_signature), 0).apply();
        }
        // Runs after the radio branches, so it overrides a 1 just written: with the custom radio
        // and an empty field, the empty text is stored and the radio value becomes 0.
        if (signatureEdit.getText().toString().isEmpty()) {
            editor.putInt(preference.getContext().getString(R.string.pref_key_radio_group_signature), 0).apply();
        }
        // Example: with the custom radio, an empty field and an empty savedSignature, the stored
        // custom value is empty, so the switch is unchecked and pref_key_signature_open is stored
        // as false. A null savedSignature leaves the switch alone.
        String customSignature = prefs.getString(preference.getContext().getString(R.string.pref_key_signature_custom_value), "");
        if (savedSignature != null) {
            if (customSignature != null && customSignature.isEmpty() && savedSignature.isEmpty()) {
                toggle.setChecked(false);
                // A fresh editor from prefs, shadowing the field of the same name, writes this
                // flag.
                SharedPreferences.Editor editor = prefs.edit();
                editor.putBoolean("pref_key_signature_open", false);
                editor.apply();
            }
        }
    }
}
