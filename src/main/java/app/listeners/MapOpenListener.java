/*
 * Toggles the inline map for an address row, geocoding the address first if needed. With no
 * network only a toast is shown. If the item's label already holds "lat,lng" coordinates, the map
 * is shown or hidden directly. Otherwise a GeocodeTask is run on a new TaskRunner with the item's
 * value as the query, and RouteCallback finishes the work on the same holder and position. The
 * point 0,0 is treated as "no location" in both places.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.melrofen.digicard.DetailedCardAdapter;
import com.melrofen.digicard.R;

import app.contact.DbResult;
import app.contact.GeocodeTask;
import app.contact.Result;
import app.contact.TaskRunner;
import executors.TaskRunnerHolder;

public final class MapOpenListener implements View.OnClickListener {
    public final DetailedCardAdapter adapter;
    public final int position;
    public final DetailedCardAdapter.AddressViewHolder holder;

    public MapOpenListener(DetailedCardAdapter adapter, int position, DetailedCardAdapter.AddressViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Network type 0 is handled as no connection.
        if (CardUtils.getNetworkType(adapter.context) == 0) {
            Toast.makeText(adapter.context, adapter.context.getResources().getText(R.string.no_connection), Toast.LENGTH_SHORT).show();
        } else {
            if (!adapter.items.get(position).label.isEmpty()) {
                String latLong = adapter.items.get(position).label;
                // A limit of 2 splits only at the first comma, so "12.5,-3.25" gives lat 12.5 and
                // lng -3.25. A label without a comma or with non-numeric parts throws here.
                String[] latLng = latLong.split(",", 2);
                double lat = Double.parseDouble(latLng[0]);
                double lng = Double.parseDouble(latLng[1]);
                // 0,0 is shown as not mappable rather than as a point.
                if (lat == 0 && lng == 0) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.not_map), Toast.LENGTH_SHORT).show();
                } else {
                    // A second click on a visible map hides it.
                    if (holder.mapView.getVisibility() == View.VISIBLE) {
                        DetailedCardAdapter.AddressViewHolder.hideMap(holder);
                    } else {
                        holder.mapView.setVisibility(View.VISIBLE);
                        holder.mapHeader.setVisibility(View.VISIBLE);
                        // bindMap takes longitude before latitude.
                        DetailedCardAdapter.AddressViewHolder.bindMap(holder, lng, lat);
                    }
                }
            } else {
                // The progress bar stays visible until RouteCallback hides it.
                holder.progressBar.setVisibility(View.VISIBLE);
                // Each click creates its own runner.
                TaskRunnerHolder geocodeHolder = new TaskRunnerHolder(false);
                Context context = adapter.context;
                // The item's value is the address text used as the geocoding query.
                String query = adapter.items.get(position).value;
                RouteCallback callback = new RouteCallback(adapter, holder, position);
                TaskRunner geocodeExecutor = geocodeHolder.taskRunner;
                try {
                    geocodeExecutor.executor.execute(new GeocodeTask(geocodeExecutor, context, query, callback));
                } catch (Exception e) {
                    // The task could not be scheduled; report an empty result instead.
                    DbResult emptyResult = new DbResult();
                    // The callback then gets an empty DbResult, whose coordinates field is read by
                    // RouteCallback.
                    geocodeExecutor.postResult(new Result.Success<>(emptyResult), callback);
                }
            }
        }
    }
}
