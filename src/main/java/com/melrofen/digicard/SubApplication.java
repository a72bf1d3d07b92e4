/*
 * Process-wide start-up that runs before any activity is created. It initialises the Salesforce
 * SDK, passing MainActivity, then reads the saved theme preference and sets AppCompat's default
 * night mode, so the first screen already uses the chosen theme.
 */
package com.melrofen.digicard;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.appcompat.app.AppCompatDelegate;

import com.salesforce.androidsdk.app.SalesforceSDKManager;

import app.listeners.CardUtils;

public class SubApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        final Context context = getApplicationContext();
        // Salesforce SDK set-up: records the SDK version (version_info/acc_mgr_version), runs its
        // upgrade steps for older installs and starts its HTTP client.
        SalesforceSDKManager.initNative(context, MainActivity.class);
        // Same preference store that AppearancePreference reads when building its screen.
        final SharedPreferences prefs = CardUtils.getPreferences(context.getApplicationContext());
        String theme;
        // Android 9 (P) and later default to "3" (follow system) and older versions to "0"
        // (light), matching the settings screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            theme = prefs.getString(context.getString(R.string.pref_key_theme), "3");
        } else {
            theme = prefs.getString(context.getString(R.string.pref_key_theme), "0");
        }
        // Values 0 to 3 select no-night, night, battery-saver and follow-system modes. Any other
        // string leaves AppCompat's mode at its own default.
        switch (theme) {
            case "0":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case "1":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case "2":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY);
                break;
            case "3":
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
            default:
                break;
        }
    }
}
