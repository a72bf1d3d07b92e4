/*
 * Watches a signature dialog and, when it closes with no signature text, turns the switch off. It
 * checks both the signature stored in preferences and the text captured at construction. Only when
 * both are empty, and neither is null, does it uncheck the switch and store false under
 * "pref_key_signature_open".
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Switch;

import com.melrofen.digicard.CustomSwitchPreference;
import com.melrofen.digicard.R;

/**
 * Listener that checks for when the signature preference dialog is dismissed
 * and turns the switch off if no value is entered for the custom signature preference.
 */
public final class SignatureDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Captured once at construction and never reread, so the check compares against the value the
     * creator passed.
     */
    public final String signatureText;
    public final CustomSwitchPreference preference;
    public final SharedPreferences sharedPreferences;
    public final Switch switchWidget;

    public SignatureDismissListener(CustomSwitchPreference preference, SharedPreferences sharedPreferences,
                                    String signatureText, Switch switchWidget) {

        this.preference = preference;
        this.sharedPreferences = sharedPreferences;
        this.signatureText = signatureText;
        this.switchWidget = switchWidget;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // The key comes from a string resource, and a missing entry reads as an empty string.
        String currentSignatureText = sharedPreferences.getString(preference.getContext().getString(R.string.pref_key_signature_custom_value), "");
        if (signatureText != null && currentSignatureText != null && currentSignatureText.isEmpty() && signatureText.isEmpty()) {
            switchWidget.setChecked(false);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("pref_key_signature_open", false);
            // apply() writes asynchronously and the call returns at once.
            editor.apply();
        }
    }

}
