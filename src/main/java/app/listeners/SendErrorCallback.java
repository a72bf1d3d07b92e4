/*
 * Failure listener for a send to a nearby device. It clears that device's sending flag, refreshes
 * the list and shows a failure toast.
 */
package app.listeners;

import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.melrofen.digicard.R;

import java.util.Objects;

public final class SendErrorCallback implements OnFailureListener {

    public final String key;

    public final NearbyDevicesDialog.SendingFragment holder;


    public SendErrorCallback(NearbyDevicesDialog.SendingFragment sendingFragment, String str) {

        this.holder = sendingFragment;

        this.key = str;

    }


    @Override

    public void onFailure(Exception exception) {

        // A key that is no longer in the device map is skipped, and the list stays untouched.
        if (this.holder.dialog.devices.get(this.key) != null) {

            Objects.requireNonNull(this.holder.dialog.devices.get(this.key)).sending = false;

            this.holder.dialog.adapter.notifyDataSetChanged();

        }

        // A dialog that is detached from its activity shows no toast.
        if (this.holder.dialog.getActivity() != null) {

            Toast.makeText(this.holder.dialog.getActivity().getApplicationContext(), this.holder.dialog.getString(R.string.sending_fail), 0).show();

        }

    }

}
