/*
 * Click handler with two modes chosen by kind. Kind 0 treats target as a device row in the
 * nearby-devices dialog. It marks that endpoint as sending, refreshes the list, and requests a
 * Nearby Connections link under the dialog's device name. Any other kind asks the scanner activity
 * to open the card editor.
 */
package app.listeners;

import android.view.View;

import com.google.android.gms.nearby.Nearby;
import com.google.android.gms.nearby.connection.ConnectionLifecycleCallback;
import com.google.android.gms.nearby.connection.ConnectionsClient;
import com.google.android.gms.tasks.Task;
import com.melrofen.digicard.ScannerActivity;
import com.melrofen.digicard.ScannerActivity.ScannerCallbacks;

import java.util.Objects;

public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                NearbyDevicesDialog.DeviceAdapter.DeviceViewHolder holder = (NearbyDevicesDialog.DeviceAdapter.DeviceViewHolder) target;
                NearbyDevicesDialog.DeviceAdapter adapter = holder.adapter;
                NearbyDevicesDialog dialog = adapter.dialog;
                // The endpoint comes from the row's current layout position when clicked.
                String endpointId = adapter.devices.get(holder.getLayoutPosition()).endpointId;
                // No host activity means the dialog is detached, and the connections client needs
                // one, so the dialog is simply dismissed.
                if (dialog.getActivity() == null) {
                    dialog.dismiss();
                } else {
                    // An endpoint missing from the dialog's map still gets a connection request;
                    // only the sending flag and refresh are skipped.
                    if (dialog.devices.get(endpointId) != null) {
                        NearbyDevicesDialog.DeviceEntry entry = dialog.devices.get(endpointId);
                        Objects.requireNonNull(entry);
                        entry.sending = true;
                        dialog.adapter.refreshDevices();
                    }
                    // Request a connection to the selected endpoint
                    ConnectionsClient connectionsClient = Nearby.getConnectionsClient(dialog.getActivity());
                    String deviceName = dialog.deviceName;
                    ConnectionLifecycleCallback connectionCallback = dialog.connectionCallback;
                    // Connection progress goes to the dialog's lifecycle callback, while a failed
                    // request goes to ConnectionErrorCallback along with the endpoint id.
                    Task<Void> task = connectionsClient.requestConnection(deviceName, endpointId, connectionCallback);
                    Objects.requireNonNull(task);
                    task.addOnFailureListener(new ConnectionErrorCallback(dialog, endpointId));
                } return;
            default :
                ScannerActivity activity = ((ScannerCallbacks)target).activity;
                // Both numbers are passed to openEditCard unchanged.
                activity.openEditCard(124, 1);
                break;

        }

    }

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
