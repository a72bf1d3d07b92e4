package com.melrofen.digicard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import app.listeners.CardUtils;

/**
 * CLASS: SettingsFragment
 * <p/>
 * BASE CLASS: androidx.preference.b_2
 * <p/>
 * PURPOSE: Show general settings
 * <p/>
 * USAGE: Allow preferences adjustment
 * <p/>
 */

public class SettingsFragment extends androidx.preference.b_2 implements PremiumBottomDialog.PremiumDialogListener {
    public static final int defaultOption = 0;

    // user clicked on an upgrade button
    @Override
    public void onUpgrade() {
        // Called by PremiumBottomDialog when the user taps an upgrade button.
        startActivity(new Intent(getActivity(), PremiumActivity.class));
    }

    public boolean isPremium() {
        // A detached fragment treats the user as non-premium.
        if (getActivity() == null)
            return false;
        return CardUtils.getPreferences(getActivity()).getBoolean("is_premium", false);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.preferences, rootKey);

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
            androidx.fragment.app.o_2 contextThemeWrapper = getActivity();
            // One filter built from icon_color is shared by every icon below. Preferences missing
            // from the XML are skipped.
            ColorFilter filter = i0.a_2.a(f0.a_2.d_2.a(contextThemeWrapper, R.color.icon_color));
            if (backUp != null) {
                backUp.v().mutate();
                backUp.v().setColorFilter(filter);
            }
            if(help != null) {
                help.v().mutate();
                help.v().setColorFilter(filter);
            }
            if (clearHistory != null) {
                clearHistory.v().mutate();
                clearHistory.v().setColorFilter(filter);
            }
            if(saveToContacts != null) {
                saveToContacts.v().mutate();
                saveToContacts.v().setColorFilter(filter);
            }
            if(signatureCustom != null) {
                signatureCustom.v().mutate();
                signatureCustom.v().setColorFilter(filter);
            }
            if (premium != null) {
                premium.v().mutate();
                premium.v().setColorFilter(filter);
            }
            if (appearance != null) {
                appearance.v().mutate();
                appearance.v().setColorFilter(filter);
            }
            if (sound != null) {
                sound.v().mutate();
                sound.v().setColorFilter(filter);
            }
            if (account != null) {
                account.v().mutate();
                account.v().setColorFilter(filter);
            }
        }

        // This looks up the same key as clearHistory above.
        Preference clearHistoryPreference = findPreference(getString(R.string.pref_key_clear_history));
        if (clearHistoryPreference != null)
            clearHistoryPreference.k = new Preference.d_2() {
                @Override
                public void a() {
                    // The dialog is shown under tag "clearHistory", and only while attached.
                    ClearHistoryDialog dialog = new ClearHistoryDialog();
                    if (getActivity() != null)
                        dialog.k(getActivity().getSupportFragmentManager(), "clearHistory");
                }
            };

        if (backUp != null) {
            backUp.k = new Preference.d_2() {
                @Override
                public void a() {
                    // Backup requires premium. Other users get the premium prompt with option 5
                    // and this fragment as the upgrade listener.
                    if (isPremium()) {
                        if (getActivity() != null) {
                            Intent backUpActivity = new Intent(getActivity(), BackUpActivity.class);
                            startActivity(backUpActivity);
                        }
                    } else {
                        if(getActivity() != null) {
                            PremiumBottomDialog bottomDialog = PremiumBottomDialog.newInstance(SettingsFragment.this, 5);
                            bottomDialog.k(getActivity().getSupportFragmentManager(), "premium_bottom_dialog");
                        }
                    }
                }
            };
        }

        // Premium users don't need the premium entry
        final PreferenceScreen p = getPreferenceScreen();
        // The removal runs while holding the screen's lock, and the hierarchy is refreshed
        // afterwards. Non-premium users keep the entry.
        if (isPremium() && premium != null) {
            synchronized (p) {
                premium.a0();
                if (premium.Z == p) {
                    premium.Z = null;
                }
                if (p.g0.remove(premium)) {
                    String key = premium.y;
                    if (key != null) {
                        p.e0.put(key, premium.y());
                        p.f0.removeCallbacks(p.l0);
                        p.f0.post(p.l0);
                    }
                    if (p.j0) {
                        premium.O();
                    }
                }
            }
            p.J();
        }
    }

    /**
     * CLASS: ClearHistoryDialog
     * <p/>
     * BASE CLASS: androidx.fragment.app.m_2
     * <p/>
     * USED BY: {@link SettingsFragment#onCreatePreferences(Bundle, String)}
     * <p/>
     * PURPOSE: Allow user to clear card profile history
     * <p/>
     */
    public static class ClearHistoryDialog extends androidx.fragment.app.m_2 {

        // Builds the confirmation dialog
        @Override
        public Dialog f() {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // Only the positive button clears history, through ClearHistoryListener; cancel goes
            // to DismissDialogListener.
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
