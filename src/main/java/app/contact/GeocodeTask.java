/*
 * Looks up a place name with the platform Geocoder and posts the first match's position as text in
 * DbResult.coordinates through taskRunner to exportCallback. coordinates is null when no geocoder
 * is present or the lookup throws, and these cases are still posted as Result.Success.
 */
package app.contact;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.util.List;

public final class GeocodeTask implements Runnable {
    public final TaskRunner taskRunner;
    public final Context context;
    public final String locationName;
    public final ExportCallback exportCallback;

    public GeocodeTask(TaskRunner taskRunner, Context context, String locationName, ExportCallback exportCallback) {
        this.taskRunner = taskRunner;
        this.context = context;
        this.locationName = locationName;
        this.exportCallback = exportCallback;
    }

    @Override
    public final void run() {
        String coordinates;
        TaskRunner taskRunner = this.taskRunner;
        Context context = this.context;
        String locationName = this.locationName;
        ExportCallback exportCallback = this.exportCallback;
        if (!Geocoder.isPresent()) {
            coordinates = null;
        } else {
            try {
                // Blocking lookup that asks for at most one match.
                List<Address> fromLocationName = new Geocoder(context.getApplicationContext()).getFromLocationName(locationName, 1);
                String latitude = "0";
                // No match leaves both parts at "0". Below, coordinates first holds the second
                // part before the two are joined.
                if (fromLocationName == null || (fromLocationName.isEmpty() || fromLocationName.get(0) == null)) {
                    coordinates = latitude;
                } else {
                    latitude = String.valueOf(fromLocationName.get(0).getLatitude());
                    coordinates = String.valueOf(fromLocationName.get(0).getLongitude());
                }
                // "latitude,longitude", or "0,0" when nothing was found
                coordinates = latitude + "," + coordinates;
            } catch (Exception e) {
                e.printStackTrace();
                coordinates = null;
            }
        }
        DbResult dbResult = new DbResult();
        dbResult.coordinates = coordinates;
        taskRunner.postResult(new Result.Success(dbResult), exportCallback);
    }
}
