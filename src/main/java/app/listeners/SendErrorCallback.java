package app.listeners;

import android.widget.Toast;

import com.melrofen.digicard.R;

import listeners.ErrorCallback;

import java.util.Objects;

/**
 * Clears the sending state of one device after a failed send.
 */
public final class SendErrorCallback implements ErrorCallback {

    public final String key;

    public final SendingFragment holder;


    public SendErrorCallback(SendingFragment sendingFragment, String str) {

        this.holder = sendingFragment;

        this.key = str;

    }


    @Override

    public void onError(Exception exception) {

        // The device may already be gone from the map. In that case only the toast is shown.
        if (this.holder.dialog.devices.get(this.key) != null) {

            Objects.requireNonNull(this.holder.dialog.devices.get(this.key)).sending = false;

            this.holder.dialog.adapter.notifyDataSetChanged();

        }

        if (this.holder.dialog.getActivity() != null) {

            // Uses the application context and shows the toast only while the dialog is attached.
            Toast.makeText(this.holder.dialog.getActivity().getApplicationContext(), this.holder.dialog.getString(R.string.sending_fail), 0).show();

        }

    }

}
