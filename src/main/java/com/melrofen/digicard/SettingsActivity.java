/*
 * Hosts the app's preference screens in the activity's content area. The fragment_type extra picks
 * the root settings list (0, also the default) or the help list (1). Nested screens opened from a
 * preference are swapped in by onPreferenceStartFragment, pushed on the back stack, and the title
 * follows them. A back-stack listener restores the root title once the stack empties, and the
 * current title survives recreation under the saved-state key settingsActivityTitle. The nested
 * fragments inflate sound, appearance and help XML, tint their icons and keep list summaries
 * matching stored values.
 */
package com.melrofen.digicard;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Keep;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import com.google.firebase.FirebaseApp;

import app.listeners.CardUtils;

/**
 * Implementing OnPreferenceStartFragmentCallback routes taps on preferences that name a fragment
 * class to onPreferenceStartFragment.
 */
public class SettingsActivity extends AppCompatActivity implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {

    /**
     * The preference library calls this when a preference carrying a fragment class name is
     * tapped. Returning true tells the library the navigation was handled here.
     */
    @Override
    public final boolean onPreferenceStartFragment(final PreferenceFragmentCompat caller, final Preference pref) {
        final Bundle args = pref.getExtras();
        // The fragment is built by reflection from its class name string, so that class needs a
        // public no-argument constructor and must keep its name after shrinking. That is why the
        // nested fragments carry @Keep.
        final Fragment frag = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), pref.getFragment());
        frag.setArguments(args);
        // Records the calling screen as the new fragment's target fragment.
        frag.setTargetFragment(caller, 0);

        final FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        ft.replace(android.R.id.content, frag);
        // Because of the back-stack entry, Back, and Up through onBackPressed, return to the
        // caller instead of leaving the activity. Once the stack is empty, the listener added in
        // onCreate restores the root title.
        ft.addToBackStack(null);
        ft.commit();
        // The title becomes the tapped preference's title. onSaveInstanceState stores it so it
        // survives rotation.
        setTitle(pref.getTitle());
        return true;
    }

    /**
     * The fragment_type value chooses the screen: 0 (also when the extra is absent) shows
     * SettingsFragment and 1 shows HelpFragment. Any other value adds no fragment and registers no
     * back-stack listener.
     */
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FirebaseApp.initializeApp(getApplicationContext());

        final Intent intent = getIntent();
        final int intentTag = intent.getIntExtra("fragment_type", 0);

        if (intentTag == 0) {
            // Only a fresh start adds the root fragment. On recreation the fragment manager
            // restores the existing fragments itself, so adding again would stack a second copy;
            // only the saved title is restored.
            if (savedInstanceState == null) {
                final FragmentManager fm = getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(android.R.id.content, new SettingsFragment());
                ft.commit();
            } else {
                setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
            }
            // Listeners are not kept in saved state, so this one is registered on both fresh and
            // restored starts. It resets the title to settings_label when every pushed sub-screen
            // has been popped.
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentManager.OnBackStackChangedListener listener = () -> {
                final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                if (backStackEntryCount == 0) {
                    setTitle(R.string.settings_label);
                }
            };
            fm.addOnBackStackChangedListener(listener);
        } else if (intentTag == 1) {
            if (savedInstanceState == null) {
                final FragmentManager fm = getSupportFragmentManager();
                final FragmentTransaction ft = fm.beginTransaction();
                ft.replace(android.R.id.content, new HelpFragment());
                ft.commit();
                // Unlike the settings branch, the help branch sets its title explicitly on a fresh
                // start.
                setTitle(R.string.menu_help);
            } else {
                setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
            }
            // Works like the settings-branch listener, but the title restored on an empty back
            // stack is menu_help.
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentManager.OnBackStackChangedListener listener = () -> {
                final int backStackEntryCount = getSupportFragmentManager().getBackStackEntryCount();
                if (backStackEntryCount == 0) {
                    setTitle(R.string.menu_help);
                }
            };
            fm.addOnBackStackChangedListener(listener);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        final int itemId = item.getItemId();
        // Up is routed through onBackPressed. With a sub-screen on the back stack it pops back to
        // the list, and only on the root screen does it finish the activity.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The title saved here is read back in onCreate whenever savedInstanceState is non-null.
     */
    @Override
    public final void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence("settingsActivityTitle", getTitle());
    }

    @Keep
    public static class SoundPreference extends PreferenceFragmentCompat {

        /**
         * Inflates the sound screen and tints its two icons with icon_color. When the fragment has
         * no activity, the preferences are still inflated but left untinted.
         */
        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            setPreferencesFromResource(R.xml.sound_preference, rootKey);
            final FragmentActivity activity = getActivity();

            if (activity == null) {
                return;
            }

            Preference cameraSoundPreference = findPreference(getString(R.string.pref_key_camera_sound));
            Preference notificationSound = findPreference(getString(R.string.pref_key_notification_sound));
            if (cameraSoundPreference != null) {
                // mutate() gives this preference its own drawable state, so the color filter does
                // not spread to other users of the same icon resource.
                cameraSoundPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
            }
            if (notificationSound != null) {
                notificationSound.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
            }
        }

    }

    /**
     * Shows the show-by, sort-order and theme choices and sets their summaries on creation. While
     * resumed it also listens to the shared preferences, so summaries follow later changes and a
     * theme change switches the night mode.
     */
    @Keep
    public static class AppearancePreference extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {

        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            setPreferencesFromResource(R.xml.appearance_preference, rootKey);

            final FragmentActivity activity = getActivity();

            if (activity == null) {
                return;
            }

            // Values come from CardUtils' preferences as numeric strings. A missing show-by or
            // sort-order value falls back to "0".
            final SharedPreferences prefs = CardUtils.getPreferences(getActivity());
            Preference showByPreference = findPreference(getString(R.string.pref_key_show_by));
            Preference sortOrderPreference = findPreference(getString(R.string.pref_key_sort_order));
            ListPreference themePreference = ((ListPreference) findPreference(getString(R.string.pref_key_theme)));

            final String showByStandard = prefs.getString(getString(R.string.pref_key_show_by), "0");
            final String sortOrderStandard = prefs.getString(getString(R.string.pref_key_sort_order), "0");
            String theme;
            // The theme default depends on the API level: from Android 9 (P) a missing value means
            // "3", before that "0". SubApplication and onSharedPreferenceChanged use the same
            // defaults.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                theme = prefs.getString(getString(R.string.pref_key_theme), "3");
            } else {
                theme = prefs.getString(getString(R.string.pref_key_theme), "0");
            }

            final int showBy = Integer.parseInt(showByStandard);
            final int sortOrder = Integer.parseInt(sortOrderStandard);

            if (themePreference != null) {
                themePreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                // P and later load the _28 entry and value arrays with default "3"; older versions
                // load the plain arrays with default "0".
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    themePreference.setEntries(themePreference.getContext().getResources().getTextArray(R.array.pref_theme_entries_28));
                    themePreference.setEntryValues(themePreference.getContext().getResources().getTextArray(R.array.pref_theme_values_28));
                    themePreference.setDefaultValue("3");
                } else {
                    themePreference.setEntries(themePreference.getContext().getResources().getTextArray(R.array.pref_theme_entries));
                    themePreference.setEntryValues(themePreference.getContext().getResources().getTextArray(R.array.pref_theme_values));
                    themePreference.setDefaultValue("0");
                }
                // The summary and selected value follow the stored theme: 0 light, 1 dark, 2
                // battery, 3 system. Any other string leaves both as inflated. setValue also
                // persists the value, so a missing theme on P is written as "3". The change
                // listener is only registered in onResume, so this write does not reach
                // onSharedPreferenceChanged.
                switch (theme) {
                    case "0":
                        themePreference.setSummary(getString(R.string.theme_light));
                        themePreference.setValue("0");
                        break;
                    case "1":
                        themePreference.setSummary(getString(R.string.theme_dark));
                        themePreference.setValue("1");
                        break;
                    case "2":
                        themePreference.setSummary(getString(R.string.theme_battery));
                        themePreference.setValue("2");
                        break;
                    case "3":
                        themePreference.setSummary(getString(R.string.theme_system));
                        themePreference.setValue("3");
                        break;
                    default:
                        break;
                }
            }
            if (showByPreference != null) {
                showByPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
            }
            if (sortOrderPreference != null) {
                sortOrderPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
            }

            String summary;
            String summary2;
            // Show-by 0 maps to card and 1 to list. Any other number gives an empty summary.
            switch (showBy) {
                case 0:
                    summary = getString(R.string.menu_card);
                    break;
                case 1:
                    summary = getString(R.string.menu_list);
                    break;
                default:
                    summary = "";
            }

            // Sort order 0 to 4 maps to name, date, company, title and profession. Any other
            // number gives an empty summary.
            switch (sortOrder) {
                case 0:
                    summary2 = getString(R.string.menu_name);
                    break;
                case 1:
                    summary2 = getString(R.string.menu_date);
                    break;
                case 2:
                    summary2 = getString(R.string.company);
                    break;
                case 3:
                    summary2 = getString(R.string.title);
                    break;
                case 4:
                    summary2 = getString(R.string.profession);
                    break;
                default:
                    summary2 = "";
            }
            if (showByPreference != null) {
                showByPreference.setSummary(summary);
            }
            if (sortOrderPreference != null) {
                sortOrderPreference.setSummary(summary2);
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            // Stop listening for preference changes while paused
            getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        }

        @Override
        public void onResume() {
            super.onResume();
            // Listen for preference changes while visible
            getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
        }

        /**
         * Called once per changed key while the fragment is resumed. The three checks are
         * independent, and each re-reads its value with the same mapping as onCreatePreferences,
         * so the summary matches the new choice.
         */
        @Override
        public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
            if (key.equals(getString(R.string.pref_key_show_by))) {
                Preference showByPreference = findPreference(key);
                final int showBy = Integer.parseInt(sharedPreferences.getString(getString(R.string.pref_key_show_by), "0"));
                String summary;
                switch (showBy) {
                    case 0:
                        summary = getString(R.string.menu_card);
                        break;
                    case 1:
                        summary = getString(R.string.menu_list);
                        break;
                    default:
                        summary = "";
                }
                if (showByPreference != null) {
                    showByPreference.setSummary(summary);
                }
            }
            if (key.equals(getString(R.string.pref_key_sort_order))) {
                Preference sortOrderPreference = findPreference(key);
                final int sortOrder = Integer.parseInt(sharedPreferences.getString(getString(R.string.pref_key_sort_order), "0"));
                String summary;
                switch (sortOrder) {
                    case 0:
                        summary = getString(R.string.menu_name);
                        break;
                    case 1:
                        summary = getString(R.string.menu_date);
                        break;
                    case 2:
                        summary = getString(R.string.company);
                        break;
                    case 3:
                        summary = getString(R.string.title);
                        break;
                    case 4:
                        summary = getString(R.string.profession);
                        break;
                    default:
                        summary = "";
                }
                if (sortOrderPreference != null) {
                    sortOrderPreference.setSummary(summary);
                }
            }
            // Unlike onCreatePreferences, a theme change also sets AppCompat's default night mode,
            // which applies it to running activities. For example, choosing "1" sets the dark
            // summary and MODE_NIGHT_YES. An unknown value changes neither.
            if (key.equals(getString(R.string.pref_key_theme))) {
                Preference themePreference = findPreference(key);

                String theme;
                // Same API-level default rule as onCreatePreferences, so a missing theme maps to
                // the same summary and mode.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    theme = sharedPreferences.getString(key, "3");
                } else {
                    theme = sharedPreferences.getString(key, "0");
                }

                if (themePreference != null) {
                    switch (theme) {
                        case "0":
                            themePreference.setSummary(getString(R.string.theme_light));
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                            break;
                        case "1":
                            themePreference.setSummary(getString(R.string.theme_dark));
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                            break;
                        case "2":
                            themePreference.setSummary(getString(R.string.theme_battery));
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                            break;
                        case "3":
                            themePreference.setSummary(getString(R.string.theme_system));
                            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                            break;
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Help list inflated from help_preferences. Its five entries are tinted like those on the
     * other screens. Icon tinting and the refund click handler are set up only while an activity
     * is attached.
     */
    @Keep
    public static class HelpFragment extends PreferenceFragmentCompat {

        @Override
        public void onCreatePreferences(final Bundle savedInstanceState, final String rootKey) {
            setPreferencesFromResource(R.xml.help_preferences, rootKey);

            Preference aboutPreference = findPreference(getString(R.string.pref_key_about));
            Preference privacyPreference = findPreference(getString(R.string.pref_key_privacy_policy));
            Preference refundPreference = findPreference(getString(R.string.pref_key_refund_policy));
            Preference contactPreference = findPreference(getString(R.string.pref_key_contact_us));
            Preference reviewPreference = findPreference(getString(R.string.pref_key_review_us));

            if (getActivity() != null) {
                if (aboutPreference != null) {
                    aboutPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                }
                if (privacyPreference != null) {
                    privacyPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                }
                if (refundPreference != null) {
                    refundPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                    // Of the five entries, only the refund one gets a click handler in this
                    // method. It opens the refund_policy_link string with ACTION_VIEW and reports
                    // the click as handled (true) in every case.
                    refundPreference.setOnPreferenceClickListener(preference -> {
                        // Checked again at tap time because the fragment may have been detached
                        // since setup.
                        if (getActivity() != null) {
                            final String refundPolicy = getActivity().getString(R.string.refund_policy_link);
                            Intent browser = new Intent(Intent.ACTION_VIEW);
                            browser.setData(Uri.parse(refundPolicy));
                            // startActivity runs only when some app can handle the URI, avoiding
                            // ActivityNotFoundException when no browser is available.
                            if (browser.resolveActivity(getActivity().getPackageManager()) != null) {
                                startActivity(browser);
                            }
                        }
                        return true;
                    });
                }
                if (contactPreference != null) {
                    contactPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                }
                if (reviewPreference != null) {
                    reviewPreference.getIcon().mutate().setColorFilter(ContextCompat.getColor(getActivity(), R.color.icon_color), PorterDuff.Mode.SRC_IN);
                }
            }
        }
    }
}
