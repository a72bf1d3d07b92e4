/*
 * Shows a short confirmation toast when device discovery starts successfully; the task's result
 * value is ignored.
 */
package app.listeners;

import android.widget.Toast;

import com.melrofen.digicard.R;

import com.google.android.gms.tasks.OnSuccessListener;

public final class DiscoveryStartCallback implements OnSuccessListener<Object> {

    public final NearbyDevicesDialog fragment;

    public DiscoveryStartCallback(NearbyDevicesDialog fragment){
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object result) {
        final NearbyDevicesDialog nearbyDevicesDialog = fragment;
        // getActivity() is null once the dialog is detached, so the toast is skipped instead of
        // needing a context that is gone.
        if (nearbyDevicesDialog.getActivity() != null) {
            Toast.makeText(nearbyDevicesDialog.getActivity().getApplicationContext(), nearbyDevicesDialog.getString(R.string.discovery_initiate), 0).show();
        }
    }
}
