/*
 * Runs when a send to one nearby endpoint succeeds. It clears the sending flag on that endpoint's
 * DeviceEntry in the owning dialog and refreshes the dialog's adapter. If the dialog is still
 * attached to an activity, it also shows the sending_success toast.
 */
package app.listeners;

import android.widget.Toast;

import com.melrofen.digicard.R;

import java.util.Objects;

import com.google.android.gms.tasks.OnSuccessListener;

public final class SendSuccessCallback implements OnSuccessListener<Void> {

    public final NearbyDevicesDialog.SendingFragment owner;
    public final String key;

    public SendSuccessCallback(NearbyDevicesDialog.SendingFragment sendingFragment, String endpointId) {
        owner = sendingFragment;
        key = endpointId;
    }

    @Override
    public final void onSuccess(Void unused) {
        // If the endpoint has left the devices map, the success is ignored and nothing is shown.
        if (owner.dialog.devices.get(key) != null) {
            NearbyDevicesDialog.DeviceEntry entry = owner.dialog.devices.get(key);
            Objects.requireNonNull(entry);
            entry.sending = false;
            owner.dialog.adapter.notifyDataSetChanged();
            // getActivity returns null once the fragment is detached, and the toast is skipped in
            // that case.
            if (owner.dialog.getActivity() != null) {
                Toast.makeText(owner.dialog.getActivity().getApplicationContext(),
                        owner.dialog.getString(R.string.sending_success), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
