/*
 * Middle step of the second font panel: a click hides the font list, shows the scroll view, and
 * hands the toggle button to a Font2PanelResetListener that reads this object's views.
 */
package com.melrofen.digicard;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class Font2PanelToggleListener implements View.OnClickListener {

    public final Font2PanelListener parent;

    public final RecyclerView recycler;

    public final NestedScrollView scrollView;

    public final ImageView toggleButton;

    @Override
    public final void onClick(final View view) {

        recycler.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // Replacing the listener makes the next click on the same button close the panel instead
        // of repeating this step.
        toggleButton.setOnClickListener(new Font2PanelResetListener(this));

    }

    public Font2PanelToggleListener(Font2PanelListener parent, RecyclerView recycler, NestedScrollView scrollView, ImageView toggleButton) {
        this.parent = parent;
        this.recycler = recycler;
        this.scrollView = scrollView;
        this.toggleButton = toggleButton;
    }

}
