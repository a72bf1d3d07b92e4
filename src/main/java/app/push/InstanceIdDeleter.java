/*
 * Wraps a FirebaseInstanceId in a Runnable so deleting the instance ID can run on an executor; an
 * IOException from the deletion is logged under the PushMessaging tag instead of escaping run.
 */
package app.push;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;

import java.io.IOException;

public final class InstanceIdDeleter implements Runnable {
    public final FirebaseInstanceId instanceId;

    public InstanceIdDeleter(FirebaseInstanceId instanceId) {
        this.instanceId = instanceId;
    }

    @Override
    public final void run() {
        try {
            instanceId.deleteInstanceId();
        } catch (IOException exception) {
            Log.e("PushMessaging", "Error deleting InstanceID", exception);
        }
    }
}
