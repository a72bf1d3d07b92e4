package app.listeners;

import android.widget.Toast;

import com.melrofen.digicard.R;

import tasks.SuccessCallback;

public final class DiscoveryStartCallback implements SuccessCallback {

    public final NearbyDevicesDialog fragment;

    public DiscoveryStartCallback(NearbyDevicesDialog fragment){
        this.fragment = fragment;
    }

    @Override
    public final void handleResult(Object result) {
        final NearbyDevicesDialog nearbyDevicesDialog = fragment;
        // The toast shows only while the dialog is still attached. The result value is ignored.
        if (nearbyDevicesDialog.getActivity() != null) {
            Toast.makeText(nearbyDevicesDialog.getActivity().getApplicationContext(), nearbyDevicesDialog.getString(R.string.discovery_initiate), 0).show();
        }
    }
}
