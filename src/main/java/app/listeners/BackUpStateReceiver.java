/*
 * Forwards each backup state broadcast to the activity's state sheet.
 */
package app.listeners;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.melrofen.digicard.BackUpActivity;

import java.util.ArrayList;

public final class BackUpStateReceiver extends BroadcastReceiver {

    public final BackUpActivity activity;

    public BackUpStateReceiver(BackUpActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Missing extras fall back to state 0, mode 0 and progress -1, and a missing log list
        // arrives as null. The call below takes progress first, then state, then mode.
        int state = intent.getIntExtra("state", 0);
        int mode = intent.getIntExtra("mode", 0);
        int progress = intent.getIntExtra("progress", -1);
        ArrayList list = intent.getParcelableArrayListExtra("back_up_logs");
        activity.showBackUpStateSheet(progress, state, mode, context, list);
    }

}
