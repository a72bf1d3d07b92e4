/*
 * Broadcast receiver that refreshes the scanner activity's progress UI on every broadcast it gets,
 * ignoring the intent's action and extras.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrofen.digicard.ScannerActivity;

public final class ScannerReceiver extends BroadcastReceiver {
    public final ScannerActivity activity;

    @Override
    public final void onReceive(Context context, Intent intent) {
        ScannerActivity scannerActivity = this.activity;
        scannerActivity.updateProgressUi();
    }

    public ScannerReceiver(ScannerActivity scannerActivity) {
        this.activity = scannerActivity;
    }
}
