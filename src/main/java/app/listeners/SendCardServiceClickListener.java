/*
 * Dialog button handler that starts NearbyService with the given uri as intent data and the
 * fragment's fileName as the device_name extra, then dismisses the dialog. The service starts only
 * when both uri and fileName are non-null, but the dialog is dismissed either way.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.melrofen.digicard.CardListFragment;
import com.melrofen.digicard.NearbyService;

public final class SendCardServiceClickListener implements DialogInterface.OnClickListener {

    public final CardListFragment fragment;
    public final Uri uri;

    public SendCardServiceClickListener(CardListFragment fragment, Uri uri) {
        this.fragment = fragment;
        this.uri = uri;
    }

    /**
     * Starts {@link NearbyService} for the given uri and dismisses the dialog */
    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        if (uri != null && fragment.fileName != null) {
            // The intent is built with the application context, while the fragment's activity
            // starts the service.
            Intent serviceIntent = new Intent(fragment.getActivity().getApplicationContext(), NearbyService.class);
            serviceIntent.setData(uri);
            serviceIntent.putExtra("device_name", fragment.fileName);
            // On Android O and later the service is started as a foreground service; older
            // versions use startService.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                fragment.getActivity().startForegroundService(serviceIntent);
            } else {
                fragment.getActivity().startService(serviceIntent);
            }
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
