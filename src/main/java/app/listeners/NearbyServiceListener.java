/*
 * Success listener for the nearby advertising task. It shows the long visible_nearby toast and
 * marks the service as advertising.
 */
package app.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import android.widget.Toast;

import com.melrofen.digicard.NearbyService;
import com.melrofen.digicard.R;

public final class NearbyServiceListener implements OnSuccessListener<Void> {
    public final NearbyService service;

    public NearbyServiceListener(NearbyService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Void obj) {
        Void aVoid = obj;
        Toast.makeText(service.getApplicationContext(), service.getString(R.string.visible_nearby), Toast.LENGTH_LONG).show();
        // The flag is set only here, after a successful start.
        service.advertising = true;
    }
}
