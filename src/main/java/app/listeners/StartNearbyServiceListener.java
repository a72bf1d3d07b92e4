/*
 * Sends NearbyService an intent with the card URI, the fragment's fileName as device_name and the
 * STOP_SERVICE action. It then opens NearbyDevicesDialog with the same name and URI, and dismisses
 * the calling dialog. The fragment must be attached, because getActivity() is used without a
 * check.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.NearbyService;

public final class StartNearbyServiceListener implements DialogInterface.OnClickListener {
    public final CardListFragment fragment;
    public final Uri uri;

    public StartNearbyServiceListener(CardListFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        final Intent intent = new Intent(fragment.getActivity().getApplicationContext(), NearbyService.class);
        intent.setData(uri);
        intent.putExtra("device_name", fragment.fileName);
        intent.setAction("STOP_SERVICE");

        // From API 26 a service started while the app may be in the background needs
        // startForegroundService. The service must then call startForeground shortly afterwards.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            fragment.getActivity().startForegroundService(intent);
        } else {
            fragment.getActivity().startService(intent);
        }

        final Uri startUri = uri;
        final String deviceName = fragment.fileName;

        NearbyDevicesDialog nearbyDevicesDialog = new NearbyDevicesDialog();
        Bundle args = new Bundle();
        args.putString("device_name", deviceName);
        args.putString("uri_string", startUri.toString());
        nearbyDevicesDialog.setArguments(args);
        nearbyDevicesDialog.show(fragment.getActivity().getSupportFragmentManager(), "nearby_bottom_dialog");

        // The null check lets this method be called directly without a dialog.
        if (dialogInterface != null) dialogInterface.dismiss();
    }

}
