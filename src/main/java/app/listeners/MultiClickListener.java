package app.listeners;

import android.view.View;

import com.melrofen.digicard.ScannerActivity;
import com.melrofen.digicard.ScannerActivity.ScannerCallbacks;

import java.util.Objects;

/**
 * Click handler whose behaviour depends on kind: 0 expects a NearbyDevicesDialog device holder as
 * target, and any other value expects ScannerCallbacks. A wrong pairing fails with
 * ClassCastException on click.
 */
public final class MultiClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                NearbyDevicesDialog.DeviceAdapter.DeviceViewHolder holder = (NearbyDevicesDialog.DeviceAdapter.DeviceViewHolder) target;
                NearbyDevicesDialog.DeviceAdapter adapter = holder.this$1;
                NearbyDevicesDialog dialog = adapter.dialog;
                String endpointId = adapter.devices.get(holder.g()).endpointId;
                int DEFAULT_MODE = NearbyDevicesDialog.DEFAULT_MODE;
                // With no host activity, the dialog is dismissed and no connection is requested.
                if (dialog.getActivity() == null) {
                    dialog.dismissSelf();
                } else {
                    // The device entry is flagged as sending and the list redrawn only when the
                    // endpoint is known to the dialog. The connection request below is made either
                    // way.
                    if (dialog.devices.get(endpointId) != null) {
                        NearbyDevicesDialog.DeviceEntry entry = dialog.devices.get(endpointId);
                        Objects.requireNonNull(entry);
                        entry.sending = true;
                        dialog.adapter.refreshDevices();
                    }
                    // Request a connection to the selected endpoint
                    b7.g_2 connectionsClient = a7.a_2.a(dialog.getActivity());
                    String deviceName = dialog.deviceName;
                    b7.d_2 connectionCallback = dialog.connectionCallback;
                    q6.p0_2 salesConnectionsClient = (q6.p0_2) connectionsClient;
                    l5.i_2 connectionCallbacks = salesConnectionsClient.e(new q6.m0_2(salesConnectionsClient, connectionCallback), b7.d_2.class.getName());
                    salesConnectionsClient.k(endpointId);
                    l5.q.a_2 builder = new l5.q.a_2<>();
                    builder.a = new q6.i0_2(salesConnectionsClient, deviceName, endpointId, connectionCallbacks);
                    builder.d = 1226;
                    i7.g_2 connectionTask = salesConnectionsClient.f(1, builder.a());
                    i3.d_2 resultListener = new i3.d_2(salesConnectionsClient, endpointId);
                    i7.a0_2 task = (i7.a0_2) connectionTask;
                    Objects.requireNonNull(task);
                    // Failures are reported to ConnectionErrorCallback with the same endpointId
                    // that was requested.
                    task.e(i7.i_2.a, resultListener);
                    task.d(new ConnectionErrorCallback(dialog, endpointId));
                } return;
            default :
                // Any kind other than 0 opens the card editor from the scanner.
                ScannerActivity activity = ((ScannerCallbacks)target).activity;
                int DEFAULT_INDEX = ScannerActivity.DEFAULT_INDEX;
                activity.openEditCard(124, 1);
                break;

        }

    }

    public MultiClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
