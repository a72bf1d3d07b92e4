/*
 * Settings screen built from the preferences XML resource. onCreatePreferences tints every
 * preference icon it finds with icon_color and opens a ClearHistoryDialog for the clear-history
 * entry. The back-up entry opens BackUpActivity for premium users and a PremiumBottomDialog with
 * option 5 for others, and the premium entry is removed for premium users. The fragment itself is
 * that dialog's upgrade listener, so an upgrade tap opens PremiumActivity. Premium status is read
 * from the is_premium preference on each isPremium call.
 */
package com.melrofen.digicard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import app.listeners.CardUtils;

/**
 * CLASS: SettingsFragment
 * <p/>
 * BASE CLASS: PreferenceFragmentCompat
 * <p/>
 * PURPOSE: Show general settings
 * <p/>
 * USAGE: Allow preferences adjustment
 * <p/>
 */

public class SettingsFragment extends PreferenceFragmentCompat implements PremiumBottomDialog.PremiumDialogListener {
    public static final int defaultOption = 0;

    // user clicked on an upgrade button
    @Override
    public void onUpgrade() {
        startActivity(new Intent(getActivity(), PremiumActivity.class));
    }

    public boolean isPremium() {
        // A detached fragment counts as not premium, so the back-up click would take the
        // premium-dialog branch, where the activity check stops it.
        if (getActivity() == null)
            return false;
        return CardUtils.getPreferences(getActivity()).getBoolean("is_premium", false);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey);

        // A key missing from the XML makes findPreference return null, and every use below checks
        // for that.
        Preference backUp = findPreference(getString(R.string.pref_key_back_up));

        Preference help = findPreference(getString(R.string.pref_key_help));
        Preference clearHistory = findPreference(getString(R.string.pref_key_clear_history));
        Preference saveToContacts = findPreference(getString(R.string.pref_key_save_to_contacts));
        Preference signatureCustom = findPreference(getString(R.string.pref_key_signature_custom));
        Preference premium = findPreference(getString(R.string.pref_key_premium));
        Preference appearance = findPreference(getString(R.string.pref_key_appearance));
        Preference sound = findPreference(getString(R.string.pref_key_sound));
        Preference account = findPreference(getString(R.string.pref_key_account));

        // Colorize icons
        if (getActivity() != null) {
            FragmentActivity contextThemeWrapper = getActivity();
            // One filter is shared by all the icons; SRC_IN keeps each icon's shape and replaces
            // its colors with icon_color.
            ColorFilter filter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ContextCompat.getColor(contextThemeWrapper, R.color.icon_color), BlendModeCompat.SRC_IN);
            if (backUp != null) {
                // mutate gives this drawable its own state, so the filter does not spread to other
                // drawables loaded from the same resource.
                backUp.getIcon().mutate();
                backUp.getIcon().setColorFilter(filter);
            }
            if(help != null) {
                help.getIcon().mutate();
                help.getIcon().setColorFilter(filter);
            }
            if (clearHistory != null) {
                clearHistory.getIcon().mutate();
                clearHistory.getIcon().setColorFilter(filter);
            }
            if(saveToContacts != null) {
                saveToContacts.getIcon().mutate();
                saveToContacts.getIcon().setColorFilter(filter);
            }
            if(signatureCustom != null) {
                signatureCustom.getIcon().mutate();
                signatureCustom.getIcon().setColorFilter(filter);
            }
            if (premium != null) {
                premium.getIcon().mutate();
                premium.getIcon().setColorFilter(filter);
            }
            if (appearance != null) {
                appearance.getIcon().mutate();
                appearance.getIcon().setColorFilter(filter);
            }
            if (sound != null) {
                sound.getIcon().mutate();
                sound.getIcon().setColorFilter(filter);
            }
            if (account != null) {
                account.getIcon().mutate();
                account.getIcon().setColorFilter(filter);
            }
        }

        // Looks up the clear-history key a second time. The dialog is shown only while attached,
        // yet the click is always reported as handled.
        Preference clearHistoryPreference = findPreference(getString(R.string.pref_key_clear_history));
        if (clearHistoryPreference != null)
            clearHistoryPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    ClearHistoryDialog dialog = new ClearHistoryDialog();
                    if (getActivity() != null)
                        dialog.show(getActivity().getSupportFragmentManager(), "clearHistory");
                    return true;
                }
            });

        if (backUp != null) {
            backUp.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // isPremium is read on each click, so a change to is_premium since the screen
                    // opened applies without rebuilding the screen.
                    if (isPremium()) {
                        if (getActivity() != null) {
                            Intent backUpActivity = new Intent(getActivity(), BackUpActivity.class);
                            startActivity(backUpActivity);
                        }
                    } else {
                        if(getActivity() != null) {
                            // Option 5 selects the premium-feature texts. Passing this fragment as
                            // the listener makes the upgrade buttons call onUpgrade, which opens
                            // PremiumActivity.
                            PremiumBottomDialog bottomDialog = PremiumBottomDialog.newInstance(SettingsFragment.this, 5);
                            bottomDialog.show(getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
                        }
                    }
                    return true;
                }
            });
        }

        // Premium users don't need the premium entry
        final PreferenceScreen p = getPreferenceScreen();
        // removePreference refreshes the hierarchy afterwards. Non-premium users keep the entry.
        if (isPremium() && premium != null) {
            p.removePreference(premium);
        }
    }

    /**
     * CLASS: ClearHistoryDialog
     * <p/>
     * BASE CLASS: DialogFragment
     * <p/>
     * USED BY: {@link SettingsFragment#onCreatePreferences(Bundle, String)}
     * <p/>
     * PURPOSE: Allow user to clear card profile history
     * <p/>
     */
    public static class ClearHistoryDialog extends DialogFragment {

        // Builds the confirmation dialog
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // The positive button hands this dialog to ClearHistoryListener, and the negative
            // button uses DismissDialogListener.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(R.string.clear_history)
                    .setPositiveButton(R.string.clear,
                            new ClearHistoryListener(this))
                    .setNegativeButton(R.string.cancel,
                            new DismissDialogListener());
            // Create the AlertDialog object and return it
            return builder.create();
        }
    }
}
