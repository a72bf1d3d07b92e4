/*
 * Switches the account profile area to its empty state by hiding the name, title and photo views
 * and showing the empty view. PhotoBindRunnable reverses exactly these four visibilities.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class ShowHideViewsRunnable implements Runnable {

    public final TextView nameView;
    public final TextView titleView;
    public final ImageView photoView;
    public final TextView emptyView;

    public ShowHideViewsRunnable(TextView nameView, TextView titleView, ImageView photoView, TextView emptyView) {
        this.nameView = nameView;
        this.titleView = titleView;
        this.photoView = photoView;
        this.emptyView = emptyView;
    }

    @Override
    public final void run() {
        nameView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        photoView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }
}
