/*
 * Settings row with a switch, saved under "pref_key_signature_open", and a dialog to pick a
 * default or custom signature. onBindViewHolder restores the switch; turning it on while both
 * signatures are empty, or tapping the row, opens showSignatureDialog. The dialog sets its
 * starting radio choice and text from stored values. Saving, cancelling, dismissing and radio
 * changes are handed to listener classes that get the preference, the stored preferences, the
 * default signature and the switch.
 */
package com.melrofen.digicard;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import app.listeners.CardUtils;
import app.listeners.SignatureDialogListener;
import app.listeners.SignatureDismissListener;
import app.listeners.SignatureRadioListener;
import app.listeners.SignatureSaveListener;

public class CustomSwitchPreference extends Preference {
    /**
     * Inflation constructor, delegating with the default preference style attribute.
     */
    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.preferenceStyle, 0);
    }

    private CustomSwitchPreference(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        // The widget layout must contain switch_widget, which onBindViewHolder casts to Switch.
        setWidgetLayoutResource(R.layout.switch_preference_widget);
    }

    public static void showSignatureDialog(final CustomSwitchPreference preference, final Switch buttonView) {
        AlertDialog.Builder builder = new AlertDialog.Builder(preference.getContext());
        LayoutInflater inflater = (LayoutInflater) preference.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_pref_dialog_layout, null);
        final SharedPreferences sharedpreferences = CardUtils.getPreferences(preference.getContext());
        // Stored radio index: 0 selects the default signature, 1 the custom one.
        final int currentRadioChecked = sharedpreferences.getInt(preference.getContext().getString(R.string.pref_key_radio_group_signature), 0);
        final SharedPreferences.Editor editor = sharedpreferences.edit();
        builder.setView(v);
        RadioGroup rg = v.findViewById(R.id.radio_group);
        RadioButton defaultRadio = v.findViewById(R.id.default_radio);
        final String myDefaultSignature = sharedpreferences.getString(preference.getContext().getString(R.string.pref_key_signature_default), "");
        final TextView defaultSignatureText = v.findViewById(R.id.default_text);
        final EditText customSignatureText = v.findViewById(R.id.custom_edit_text);
        // Index 0 with a saved default hides the custom field and checks default; with no default
        // it shows the create prompt and checks custom.
        if (currentRadioChecked == 0) {
            if (myDefaultSignature != null) {
                if (!myDefaultSignature.isEmpty()) {
                    customSignatureText.setVisibility(View.GONE);
                    rg.check(R.id.default_radio);
                } else {
                    defaultSignatureText.setText(preference.getContext().getString(R.string.create_signature));
                    rg.check(R.id.custom_radio);
                }
            }
        } else if (currentRadioChecked == 1) {
            rg.check(R.id.custom_radio);
            customSignatureText.setText(sharedpreferences.getString(preference.getContext().getString(R.string.pref_key_signature_custom_value), ""));
            if(myDefaultSignature != null && !myDefaultSignature.isEmpty()) defaultSignatureText.setVisibility(View.GONE);
        }
        // The default radio can be chosen only when a default signature exists.
        if (myDefaultSignature != null)
            if (!myDefaultSignature.isEmpty()) defaultRadio.setClickable(true);
            else defaultRadio.setClickable(false);
        // Attached after the initial check calls, so setting up the dialog does not fire this
        // listener.
        rg.setOnCheckedChangeListener(new SignatureRadioListener(preference, defaultSignatureText, customSignatureText, myDefaultSignature, sharedpreferences));
        if (myDefaultSignature != null)
            if (!myDefaultSignature.isEmpty()) defaultSignatureText.setText(myDefaultSignature);
            else defaultSignatureText.setText(preference.getContext().getString(R.string.create_signature));
        // The save listener gets the radio group, editor and custom field so it can store the
        // choice; cancel and dismiss listeners get the switch as well.
        builder.setPositiveButton(preference.getContext().getString(R.string.ok),
                new SignatureSaveListener(preference, rg, editor, customSignatureText, sharedpreferences, myDefaultSignature, buttonView));
        builder.setNegativeButton(preference.getContext().getString(R.string.cancel),
                new SignatureDialogListener(preference, sharedpreferences, myDefaultSignature, buttonView));
        // A dismiss listener also runs when the dialog closes through its buttons.
        builder.setOnDismissListener(new SignatureDismissListener(preference, sharedpreferences, myDefaultSignature, buttonView));
        AlertDialog dialog = builder.create();
        dialog.show();
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        final Switch switch_widget = (Switch) holder.findViewById(R.id.switch_widget);
        final SharedPreferences preferences = CardUtils.getPreferences(getContext());
        final boolean open = preferences.getBoolean("pref_key_signature_open", false);
        final String myDefaultSignature = preferences.getString(getContext().getString(R.string.pref_key_signature_default),"");
        holder.itemView.setClickable(true);
        holder.itemView.setFocusable(true);
        holder.setDividerAllowedAbove(false);
        holder.setDividerAllowedBelow(false);
        // Restores state before this bind's listener is attached.
        switch_widget.setChecked(open);
        switch_widget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SharedPreferences.Editor e = preferences.edit();
                e.putBoolean("pref_key_signature_open", isChecked);
                e.apply();
                String customSignature = preferences.getString(getContext().getString(R.string.pref_key_signature_custom_value),"");
                if(myDefaultSignature != null && customSignature != null) {
                    // Only turning the switch on while both signatures are empty opens the dialog.
                    if(customSignature.isEmpty() && myDefaultSignature.isEmpty() && isChecked) {
                        showSignatureDialog(CustomSwitchPreference.this, switch_widget);
                    }
                }
            }
        });
        // Tapping anywhere on the row opens the dialog, whatever the switch state.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSignatureDialog(CustomSwitchPreference.this, switch_widget);
            }
        });
    }
}
