package com.melrofen.digicard;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatDelegate;

import com.salesforce.androidsdk.app.SalesforceSDKManager;
import com.salesforce.androidsdk.auth.HttpAccess;
import com.salesforce.androidsdk.ui.LoginActivity;

import app.listeners.CardUtils;
import config.ConfigStore;
import upgrade.UpgradeManager;
import util.EventNotifier;
import util.SdkLogger;

/**
 * Sets up the SDK singletons, runs version upgrades and applies the saved night mode before any
 * activity shows, so the first screen opens in the chosen theme.
 */
public class SubApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();

        final Context context = getApplicationContext();
        if (SalesforceSDKManager.K == null) {
            SalesforceSDKManager.K = new SalesforceSDKManager(context, LoginActivity.class);
        }
        UpgradeManager upgradeManager;
        synchronized (UpgradeManager.class) {
            if (UpgradeManager.instance == null) {
                UpgradeManager.instance = new UpgradeManager();
            }
            upgradeManager = UpgradeManager.instance;
        }
        // Record the current version and run the upgrade steps for older installs
        synchronized (upgradeManager) {
            final Context sdkContext = SalesforceSDKManager.i().b;
            // Empty when no version has been recorded yet.
            final String installedVersion = sdkContext.getSharedPreferences("version_info", 0).getString("acc_mgr_version", "");
            if (!installedVersion.equals("9.2.0")) {
                // The new version is written before the upgrade steps, so each step is tried at
                // most once per version change.
                synchronized (upgradeManager) {
                    SalesforceSDKManager.i().b.getSharedPreferences("version_info", 0).edit()
                            .putString("acc_mgr_version", "9.2.0").commit();
                }
                try {
                    // Only the first three characters are parsed: "8.1.4" gives 8.1 and runs both
                    // steps, "9.1.0" gives 9.1 and runs only the 9.2 step. An empty or non-numeric
                    // value throws, is logged, and runs neither.
                    final double version = Double.parseDouble(installedVersion.substring(0, 3));
                    if (version < 8.2) {
                        upgradeManager.upgradeTo82();
                    }
                    if (version < 9.2) {
                        upgradeManager.upgradeTo92();
                    }
                } catch (Exception e) {
                    SdkLogger.error("SalesforceSDKUpgradeManager", "Failed to parse installed version.");
                }
            }
        }
        if (HttpAccess.b == null) {
            HttpAccess.b = new HttpAccess(context);
        }
        final String configValue = ConfigStore.getInstance(context).getString(8);
        // Only a non-empty value replaces the manager's setting; null or empty keeps it.
        if (!TextUtils.isEmpty(configValue)) {
            SalesforceSDKManager.K.F = configValue;
        }
        EventNotifier.instance.notifyEvent(1, null);
        final SharedPreferences prefs = CardUtils.getPreferences(context.getApplicationContext());
        String theme;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            theme = prefs.getString(context.getString(R.string.pref_key_theme), "3");
        } else {
            theme = prefs.getString(context.getString(R.string.pref_key_theme), "0");
        }
        // Same values as the theme list in SettingsActivity; an unknown value leaves the default
        // night mode unchanged.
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
