/*
 * Completes a geocoding request started by MapOpenListener for one address row. On success it
 * reads the "lat,lng" string from the DbResult. Without coordinates, it hands the address to the
 * Google Maps app as a search. With coordinates, it toggles the inline map just as MapOpenListener
 * does, so a 0,0 result counts as not mappable. Non-success results do nothing.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

import app.contact.DbResult;
import app.contact.ExportCallback;
import app.contact.Result;

public final class RouteCallback implements ExportCallback {
    public final DetailedCardAdapter owner;
    public final DetailedCardAdapter.AddressViewHolder holder;
    public final int position;

    public RouteCallback(DetailedCardAdapter owner, DetailedCardAdapter.AddressViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onResult(Result callbackResult) {
        // Any non-success result returns without hiding the progress bar.
        if (callbackResult instanceof Result.Success) {
            DbResult detail = (DbResult) ((Result.Success) callbackResult).value;
            String latLongResult = detail.coordinates;
            // When holder.itemView is not shown, the result is ignored, and that includes the progress
            // bar.
            if (holder.itemView.isShown()) {
                // Without coordinates, the encoded address is sent to an external map app as a
                // text query next to a 0,0 point.
                if (latLongResult == null) {
                    String uri = "geo:0,0?q=" + Uri.encode(owner.items.get(position).value);
                    Uri intentUri = Uri.parse(uri);
                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, intentUri);
                    // The package restriction limits the intent to the Google Maps app. Without
                    // it, resolveActivity fails and the service_not_available toast appears.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    if (mapIntent.resolveActivity(owner.context.getPackageManager()) != null) {
                        owner.context.startActivity(mapIntent);
                    } else {
                        Toast.makeText(owner.context, owner.context.getString(R.string.service_not_available), Toast.LENGTH_SHORT).show();
                    }
                    holder.progressBar.setVisibility(View.INVISIBLE);
                } else {
                    // "12.5,-3.25" gives lat 12.5 and lng -3.25. A string without a comma throws
                    // here.
                    String[] latLng = latLongResult.split(",", 2);
                    double lat = Double.parseDouble(latLng[0]);
                    double lng = Double.parseDouble(latLng[1]);
                    // The toast is shown and the progress bar is still hidden below.
                    if (lat == 0 && lng == 0) {
                        Toast.makeText(owner.context, owner.context.getString(R.string.not_map), Toast.LENGTH_SHORT).show();
                    } else {
                        if (holder.mapView.getVisibility() == View.VISIBLE) {
                            DetailedCardAdapter.AddressViewHolder.hideMap(holder);
                        } else {
                            holder.mapView.setVisibility(View.VISIBLE);
                            holder.mapHeader.setVisibility(View.VISIBLE);
                            // Longitude is passed before latitude, matching the call in
                            // MapOpenListener.
                            DetailedCardAdapter.AddressViewHolder.bindMap(holder, lng, lat);
                        }
                    }
                    // Hidden on every coordinate outcome: toggled map, hidden map, or 0,0.
                    holder.progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
