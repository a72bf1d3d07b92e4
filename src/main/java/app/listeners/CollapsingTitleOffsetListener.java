/*
 * App bar offset listener that swaps between the toolbar's built-in title and a custom logo and
 * title. When the bar is fully collapsed, the logo and title view are shown. At any other offset
 * they are made invisible. The built-in collapsing title is enabled with null text in both states.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView logoView;
    public final TextView titleView;

    public CollapsingTitleOffsetListener(CollapsingToolbarLayout collapsingToolbar, ImageView logoView, TextView titleView) {
        this.collapsingToolbar = collapsingToolbar;
        this.logoView = logoView;
        this.titleView = titleView;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // Fully collapsed only when the offset's magnitude equals the total scroll range. Example:
        // with a range of 300, an offset of -300 counts as collapsed, while -299 or 0 counts as
        // expanded.
        if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
            // Collapsed
            collapsingToolbar.setTitleEnabled(true);
            // A null title keeps the built-in collapsing title blank, so the custom titleView is
            // the only visible title text.
            collapsingToolbar.setTitle(null);
            if (logoView.getVisibility() == View.INVISIBLE) {
                logoView.setVisibility(View.VISIBLE);
            }
            titleView.setVisibility(View.VISIBLE);
        } else {
            // Expanded
            collapsingToolbar.setTitleEnabled(true);
            collapsingToolbar.setTitle(null);
            // INVISIBLE rather than GONE keeps the logo's space in the layout, so the toolbar does
            // not reflow while scrolling.
            if (logoView.getVisibility() == View.VISIBLE) {
                logoView.setVisibility(View.INVISIBLE);
            }
            titleView.setVisibility(View.INVISIBLE);
        }
    }
}
