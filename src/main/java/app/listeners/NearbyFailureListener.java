/*
 * When making the Nearby service visible fails, shows a failure toast and clears the service's
 * advertising flag. It then stops the service and removes its foreground notification.
 */
package app.listeners;

import com.google.android.gms.tasks.OnFailureListener;
import android.widget.Toast;

import com.melrofen.digicard.NearbyService;
import com.melrofen.digicard.R;

public final class NearbyFailureListener implements OnFailureListener {
    public final NearbyService service;

    @Override
    public final void onFailure(Exception exception) {
        Toast.makeText(service.getApplicationContext(), service.getString(R.string.failure_visibility), Toast.LENGTH_SHORT).show();
        service.advertising = false;
        service.stopSelf();
        service.stopForeground(true);
    }

    public NearbyFailureListener(NearbyService service) {
        this.service = service;
    }
}
