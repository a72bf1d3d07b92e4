package app.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.melrofen.digicard.R;

import java.util.Objects;

/**
 * A connection request to one device failed: its row leaves the sending state and the user is
 * told that the connection failed.
 */
public final class ConnectionErrorCallback implements OnFailureListener {

    public final NearbyDevicesDialog dialog;
    public final String endpointId;

    public ConnectionErrorCallback(NearbyDevicesDialog dialog, String endpointId) {
        this.dialog = dialog;
        this.endpointId = endpointId;
    }

    @Override
    public void onFailure(Exception exception) {
        // The device may already be gone from the map; then only the toast is shown.
        if (dialog.devices.get(endpointId) != null) {
            Objects.requireNonNull(dialog.devices.get(endpointId)).sending = false;
            dialog.adapter.refreshDevices();
        }
        if (dialog.getActivity() != null) {
            Toast.makeText(dialog.getActivity().getApplicationContext(), dialog.getString(R.string.connection_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
